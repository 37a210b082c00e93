package unnamed;

public class CursorState {
    static int screenY;
}
