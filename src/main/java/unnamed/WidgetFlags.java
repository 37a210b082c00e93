package unnamed;

public class WidgetFlags {

    static int of(ChunkHolder widget, int guard) {
        return widget.flags * 773766429;
    }
}
