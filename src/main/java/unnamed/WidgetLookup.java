package unnamed;

public class WidgetLookup {

    static ChunkHolder get(ComponentTypes widgets, int id, int guard) {
        return widgets.lookup(id, -1, guard);
    }
}
