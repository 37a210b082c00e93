package unnamed;

public class MouseState {
    static int y;
}
