/*
 * Starts the client and serves as the host's view of it. main reads client.properties and makes
 * one client instance. It runs start() to log in and build the long-lived parts, then calls
 * cycle() every 20 ms until the window closes or a cycle throws. At the end it disposes the
 * window, closes the connection and exits. State lives in static fields shared by cycle(),
 * pollConfig() and flush(), and connectionLost turns off packet reading, pinging and flushing. The
 * getters hand the host objects held in other classes' static fields.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.Client;
import net.runelite.api.FriendContainer;
import net.runelite.api.FriendsChatManager;
import net.runelite.api.NameableContainer;
import net.runelite.api.Preferences;
import net.runelite.api.GraphicsObject;
import net.runelite.api.TextureProvider;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.WorldViewCallbacks;
import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.WorldEntity;
import net.runelite.api.WorldMapData;
import net.runelite.api.WorldView;

public class client extends ClientApp implements Client
{
	/**
	 * Target length of one cycle in milliseconds. main sleeps whatever is left, so a 7 ms cycle is
	 * followed by a 13 ms sleep. A cycle over 20 ms starts the next one at once, with no catching
	 * up.
	 */
	static final int CYCLE_MILLIS = 20;

	static Properties settings;
	static Callbacks callbacks;
	static WorldViewCallbacks worldViewCallbacks;
	static LocationManager locationManager;
	/**
	 * Fixed at eight slots. getGrandExchangeOffers returns this array itself, not a copy.
	 */
	static ExchangeOffer[] grandExchangeOffers = new ExchangeOffer[8];
	static Scene2 worldMap = new Scene2();
	static Frame frame;
	static Canvas canvas;
	/**
	 * Volatile because windowClosing clears it on the window event thread while main's loop reads
	 * it on the main thread.
	 */
	static volatile boolean running;
	static Connections connection;
	/**
	 * Set by a failed login or a failed flush. While it is true, cycle reads no packets and sends
	 * no idle ping, and flush writes nothing.
	 */
	static boolean connectionLost;
	static Scene scene = new Scene();
	/**
	 * Once this is true, cycle stops calling loadWorldsC.
	 */
	static boolean worldListLoaded;
	static ConfigLoader config = new ConfigLoader();
	/**
	 * The last config state pollConfig acted on, so each new state is printed only once.
	 */
	static int configState;
	static final PlayerList playerList = new PlayerList();
	static MenuModel menu = new MenuModel();
	static Listener keyboard = new Listener();
	static ChunkHolder continueWidget;
	static org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(client.class);

	static int cycle;
	static int gameCycle;
	static int currentWorld;
	static int worldId;
	static int worldIdSecond;
	static int worldMode;
	static int altWorldMode;
	static int gameFlags;
	static int stage;
	static int renderMode;
	static int activeLocationId;
	static int sceneIndex;
	static int viewIndex;
	static int fallbackViewIndex;
	static int cameraZoom;
	static int mapZoom;
	static int viewportWidth;
	static int viewportHeight;
	static int targetX;
	static int targetY;
	static int targetZ;
	static int transitionBase;
	static int rootGroupId;
	static int selectedIndex;
	static ResourceGroup[] resourceGroups = new ResourceGroup[21];
	static int spellChildIndex;
	static int spellItemId;
	static int itemSelectionState;
	static int listChangeCycle;
	static int crossColor;
	static int crossState;
	static int crossX;
	static int crossY;
	static int destinationX;
	static int destinationY;
	static int interactTargetId;
	static int interactTimer;
	static int rectCount;
	static int[] rectX = new int[100];
	static int[] rectY = new int[100];
	static int[] rectWidth = new int[100];
	static int[] rectHeight = new int[100];
	static boolean[] rectDirty = new boolean[100];
	static boolean[] rootDirty = new boolean[100];
	static String selectedSpellAction;
	static String selectedSpellName;
	static boolean alternateWalk;
	static boolean cameraHeightAbsolute;
	static boolean cameraPositionMoving;
	static boolean cameraRotationMoving;
	static boolean clearSelectionAfterClick;
	static boolean flagOverride;
	static boolean queueEnabled;
	static boolean sceneObjectsDisabled;
	static boolean showTooltips;
	static boolean trackerActive;
	static final MouseTracker tracker = new MouseTracker();
	static final AnimationContext animationContext = new AnimationContext();
	static final LruCache definitionCache = new LruCache(64);
	static final java.util.ArrayList<Integer> pendingRegions = new java.util.ArrayList<>();
	static CameraMover cameraPositionMover;
	static CameraMover cameraPitchMover;
	static CameraMover cameraYawMover;

	int cameraX;
	int cameraY;
	int weight;

	@Override
	public Callbacks getCallbacks()
	{
		return callbacks;
	}

	@Override
	public GraphicsObject[] getGraphicsObjects()
	{
		return GraphicsCycle.graphicsObjects();
	}

	@Override
	public FriendContainer getFriendContainer()
	{
		return Context.social.friendList;
	}

	@Override
	public NameableContainer getIgnoreContainer()
	{
		return Context.social.ignoreList;
	}

	@Override
	public FriendsChatManager getFriendsChatManager()
	{
		return Panels.current;
	}

	@Override
	public List getMessages()
	{
		return ChatLog.shown();
	}

	@Override
	public TextureProvider getTextureProvider()
	{
		return GraphicsCycle.textures;
	}

	@Override
	public int getCameraX()
	{
		// Each camera getter reads a static field held in another class and multiplies it by its
		// own fixed factor before returning it.
		return ClientApp.cameraX * 1252753073;
	}

	@Override
	public int getCameraY()
	{
		return CameraHeight.cameraY * -562752735;
	}

	@Override
	public int getCameraZ()
	{
		return CameraCoords.cameraZ * -232168375;
	}

	@Override
	public int getCameraPitch()
	{
		return CameraPitchState.pitch * -406904939;
	}

	@Override
	public int getCameraYaw()
	{
		return CameraYawState.yaw * 388119823;
	}

	public int getWeight()
	{
		return this.weight;
	}

	public Object getSelectedWidget()
	{
		return null;
	}

	public WorldEntry[] getWorldList()
	{
		return WorldEntry.worlds;
	}

	@Override
	public Iterable<? extends WorldView> getWorldViews()
	{
		// locationManager is itself iterable over the world views. It is null until start()
		// assigns it.
		return locationManager;
	}

	@Override
	public WorldEntity[] getWorldEntities()
	{
		// Gathers the entities of every view into one new array, in view order. With no entities
		// the array is empty, not null.
		java.util.ArrayList<WorldEntity> entities = new java.util.ArrayList<>();
		for (Actor view : locationManager)
		{
			view.mover.forEach(entity -> entities.add((WorldEntity) entity));
		}
		return entities.toArray(new WorldEntity[0]);
	}

	@Override
	public AmbientSoundEffect[] getAmbientSoundEffects()
	{
		java.util.ArrayList<AmbientSoundEffect> effects = new java.util.ArrayList<>();
		for (Actor view : locationManager)
		{
			// Walks each view's ambient sound list from first() with ListUtil.next until it
			// returns null, casting every element to AmbientSoundEffect.
			for (Node emitter = view.getAmbientSounds(0).first(); emitter != null; emitter = ListUtil.next(view.getAmbientSounds(0)))
			{
				effects.add((AmbientSoundEffect) emitter);
			}
		}
		return effects.toArray(new AmbientSoundEffect[0]);
	}

	@Override
	public GrandExchangeOffer[] getGrandExchangeOffers()
	{
		return grandExchangeOffers;
	}

	@Override
	public WorldMapData[] getWorldMapData()
	{
		return (WorldMapData[]) worldMap.areas.toArray(new WorldMapData[0]);
	}

	public static void main(String[] args) throws Exception
	{
		// If client.properties is missing, getResourceAsStream returns null and load throws, so
		// main stops before anything starts.
		settings = new Properties();
		try (InputStream in = client.class.getResourceAsStream("/client.properties"))
		{
			settings.load(in);
		}
		// One instance goes into all three static slots, so every path to the client reaches the
		// same object.
		ClientApp.client = ClientApp.instance = RuneLiteHooks.client = new client();
		callbacks = new host.Host(ClientApp.client);
		// The cast needs the host object to implement WorldViewCallbacks as well; otherwise main
		// throws here.
		worldViewCallbacks = (WorldViewCallbacks) callbacks;
		// start() logs in and builds everything before running is set and before any window
		// exists.
		start();
		running = true;
		// In a headless run no window is made, so nothing in main clears running and the loop ends
		// only when a cycle throws.
		if (!GraphicsEnvironment.isHeadless())
		{
			canvas = new Canvas();
			// pack() takes the frame's size from this preferred canvas size.
			canvas.setPreferredSize(new Dimension(765, 503));
			frame = new Frame("client");
			frame.add(canvas);
			keyboard.attach(canvas);
			frame.pack();
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent event)
				{
					// The loop sees this only after the current cycle and its sleep have ended.
					running = false;
				}
			});
			frame.setVisible(true);
		}
		try {
			while (running)
			{
				long start = System.currentTimeMillis();
				cycle();
				// This is the time left in the 20 ms slot. It is zero or negative when the cycle
				// overran, and then there is no sleep.
				long left = CYCLE_MILLIS - (System.currentTimeMillis() - start);
				if (left > 0)
				{
					Thread.sleep(left);
				}
			}
		} catch (RuntimeException e)
		{
			// A failed cycle ends the client as closing the window does, after printing why.
			e.printStackTrace();
		}
		// Cleanup runs whether the loop ended by closing or by an exception. frame is null in a
		// headless run.
		if (frame != null)
		{
			frame.dispose();
		}
		if (connection != null)
		{
			connection.close();
		}
		// exit ends the process even if threads started earlier are still alive.
		System.exit(0);
	}

	@Override
	public Iterable<? extends net.runelite.api.WidgetNode> getWidgetNodes()
	{
		return ComponentTypes.components.open.values();
	}

	@Override
	public net.runelite.api.widgets.Widget[] getWidgetRoots()
	{
		return ComponentTypes.components.byId.values().toArray(new net.runelite.api.widgets.Widget[0]);
	}

	@Override
	public Preferences getPreferences()
	{
		return ClientState.preferences;
	}

	// After a menu action every open interface is drawn again.
	static void refresh(int guard)
	{
		Arrays.fill(rootDirty, true);
	}

	// The host hears of each varp the client changes itself.
	static void onVarpChanged(int varp)
	{
		callbacks.post(new VarbitChanged(varp));
	}

	// The menu slot holding exactly this entry, newest first; null when the menu no longer has it.
	static MenuEntry findMenuEntry(MenuModel menu, int param0, int param1, int action, int identifier, int itemId, int worldId, String option, String target)
	{
		// Scans from the last filled slot down to 0, so when two slots hold the same entry the
		// later one is returned. Options and targets use Objects.equals, so null matches null.
		for (int slot = menu.count * -1208434705 - 1; slot >= 0; slot--)
		{
			if (menu.param0s[slot] == param0 && menu.param1s[slot] == param1 && menu.actions[slot] == action && menu.identifiers[slot] == identifier
				&& menu.itemIds[slot] == itemId && menu.worldIds[slot] == worldId && Objects.equals(menu.options[slot], option) && Objects.equals(menu.targets[slot], target))
			{
				// Each slot's MenuEntry is made on its first lookup and then kept, so repeated
				// lookups of one slot return the same object.
				if (menu.entries[slot] == null)
				{
					menu.entries[slot] = new MenuEntry(menu, slot);
				}
				return menu.entries[slot];
			}
		}
		return null;
	}

	// Moves the client to the pending stage (PendingState.id).
	static void setState(int guard)
	{
		stage = PendingState.id * 1013399747 * 1715590557;
	}

	static String setting(String key)
	{
		return settings.getProperty(key);
	}

	static int settingInt(String key)
	{
		// Trims the value before parsing. A missing key throws NullPointerException and a
		// non-number throws NumberFormatException, and either stops start().
		return Integer.parseInt(settings.getProperty(key).trim());
	}

	// Creates the parts that live for the whole run; one line each.
	static void start() throws IOException
	{
		Platform.settingsDir = new Platform(setting("settings.dir"));
		currentWorld = settingInt("world") * -2044139413;
		GameState2.localPlayer = new Player(new ValueComparator(setting("username"), TileIndexTable.nameTable), new World());
		try {
			// A failed login does not stop start(). It marks connectionLost and the rest still
			// loads, but allocateStore runs only after a successful login.
			connection = Connections.login(setting("server.host"), settingInt("game.port"), setting("username"), setting("password"));
			System.out.println("logged in to " + setting("server.host") + ":" + setting("game.port"));
			BitPacking.allocateStore(5000);
		} catch (IOException e)
		{
			System.out.println("login failed: " + e);
			connectionLost = true;
		}
		SortableEntry.worldListUrl = setting("worldlist.url");
		ConfigLoader.setSourceUrl(config, setting("config.url"), setting("config.key"), AssetLoader.loader);
		ClientState.loadPreferences();
		RequestSender.open(setting("cache.dir"), setting("server.host"), settingInt("cache.port"));
		GameCanvas.scriptArchive = resourceGroups[12];
		ModelDefinition.setDataSource(resourceGroups[2]);
		// locationManager is assigned here, so the world view getters see null until this line has
		// run.
		GameState.rootView = LocationManager.setCurrentLocation(locationManager = new LocationManager(), 104, 104, 4);
		GameState.current = new GameState();
		GraphicsCycle.start(resourceGroups);
		SoundEngine.start();
	}

	// One engine cycle. Other developers add their per-cycle calls here, one a line, under the step it belongs to.
	static void cycle()
	{
		// The counter moves by a fixed step each cycle and wraps on int overflow.
		cycle += -572593223;
		// poll pending work (cache requests, world list, config)
		RequestSender.poll();
		// The assignment inside the condition records success. loadWorldsC is called each cycle
		// until it returns true, and only then does each world get postWorldListLoad, once.
		if (!worldListLoaded && (worldListLoaded = WorldEntry.loadWorldsC()))
		{
			for (WorldEntry world : WorldEntry.worlds)
			{
				world.postWorldListLoad(0);
			}
		}
		// a failed download (loadWorldsC prints why) is not asked for again
		worldListLoaded |= TimeState.pending == null;
		pollConfig();
		worldMap.load(resourceGroups[19]);
		// read packets once the cache is in: until then they wait in the socket
		if (connection != null && !connectionLost && RequestSender.loadingPercent == 100)
		{
			Connections.readPackets(connection);
		}
		// tick
		FriendManager.expireEntries(Context.social);
		Actor.stepEntities(cycle * 939764361);
		// The idle ping goes out only while a connection is up.
		if (connection != null && !connectionLost)
		{
			PriorityComparator.sendIdlePing(false, (byte) 0);
		}
		GraphicsCycle.tick();
		TaskScheduler.run();
		SoundPackets.tick();
		keyboard.cycle();
		SettingsTracker.saveIfDirty();
		// run pending scripts
		ScriptRunner.runPending();
		// draw
		GraphicsCycle.beginFrame();
		keyboard.drawMenu();
		GraphicsCycle.endFrame();
		// Flushing last sends everything queued during this cycle together.
		flush();
	}

	// Advances the config fetch; once it settles, says so and builds each item's image.
	static void pollConfig()
	{
		Dispatcher.dispatch(config, AssetLoader.loader);
		int state = config.getState((byte) 0);
		// States below 2 are still in progress, and a repeated state was already handled. So the
		// sequence 0, 1, 1, 2, 2 acts only on the first 2.
		if (state == configState || state < 2)
		{
			return;
		}
		configState = state;
		// Any state above 2 is a failure. It is recorded in configState, but the entries are not
		// read.
		if (state > 2)
		{
			System.out.println("config failed: state " + state);
			return;
		}
		System.out.println("config loaded: " + config.getTitle((byte) 0) + " " + config.data.intValues + " " + config.data.stringValues);
		for (Object item : config.getEntries())
		{
			ConfigEntry entry = (ConfigEntry) item;
			// An entry without an asset prints "no image". Otherwise the image is fetched at once
			// and its size printed.
			Asset image = entry.asset == null ? null : UrlAsset.fetchAsset(new UrlAsset(entry.asset));
			System.out.println("config item " + entry.name + ": " + (image == null ? "no image" : "image " + image.width + "x" + image.height));
		}
	}

	static void flush()
	{
		if (connection != null && !connectionLost)
		{
			try {
				// A failed flush marks the connection lost for all later cycles. The connection
				// itself is closed when main ends.
				connection.flush((byte) 0);
			} catch (IOException e)
			{
				connectionLost = true;
			}
		}
	}
}
