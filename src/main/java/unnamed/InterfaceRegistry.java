package unnamed;

public class InterfaceRegistry {
    static final ComponentTypes widgets = ComponentTypes.components;
}
