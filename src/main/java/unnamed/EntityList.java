package unnamed;

// What the audio, input and script files call a world view: Actor extends it.
public class EntityList extends Node {
   int x;
   int y;
   final Scene scene = new Scene();
}
