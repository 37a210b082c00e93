// Stand-in for the host program that loads the client: it prints every event the client posts,
// one line each with the event's fields, and answers typed commands through the Client interface.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.runelite.api.Client;
import net.runelite.api.WorldView;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.WorldViewCallbacks;

public class Host implements Callbacks, WorldViewCallbacks
{
	// Command word typed on standard input -> the Client getter whose answer is printed.
	public static final Map<String, Function<Client, Object>> COMMANDS = new TreeMap<>();
	// Command word followed by two numbers -> what the Client answers for them.
	public static final Map<String, BiFunction<Client, int[], Object>> QUERIES = new TreeMap<>();

	static
	{
		// One line per command: COMMANDS.put("word", Client::getter);
		COMMANDS.put("friends", client -> client.getFriendContainer().getMembers());
		COMMANDS.put("ignores", client -> client.getIgnoreContainer().getMembers());
		COMMANDS.put("channel", client -> client.getFriendsChatManager() == null ? null : client.getFriendsChatManager().getMembers());
		COMMANDS.put("messages", Client::getMessages);
		COMMANDS.put("worldviews", Client::getWorldViews);
		COMMANDS.put("entities", Client::getWorldEntities);
		COMMANDS.put("offers", Client::getGrandExchangeOffers);
		COMMANDS.put("worlds", Client::getWorldList);
		COMMANDS.put("ambient", Client::getAmbientSoundEffects);
		COMMANDS.put("preferences", Client::getPreferences);
		QUERIES.put("worldmap", (client, xy) -> java.util.Arrays.stream(client.getWorldMapData()).map(area -> area.getClass().getSimpleName() + " surfaceContainsPosition(" + xy[0] + "," + xy[1] + ")=" + area.surfaceContainsPosition(xy[0], xy[1])).toArray());
		COMMANDS.put("graphics", Client::getGraphicsObjects);
		COMMANDS.put("interfaces", client -> java.util.stream.Stream.concat(java.util.stream.StreamSupport.stream(client.getWidgetNodes().spliterator(), false), java.util.Arrays.stream(client.getWidgetRoots())).toArray());
		COMMANDS.put("textures", client -> client.getTextureProvider() == null ? null : client.getTextureProvider().getTextures());
		COMMANDS.put("camera", client -> "x=" + client.getCameraX() + " y=" + client.getCameraY() + " z=" + client.getCameraZ() + " pitch=" + client.getCameraPitch() + " yaw=" + client.getCameraYaw());
	}

	final Client client;
	// one daemon thread, so deferred events keep their order
	final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(task -> { Thread thread = new Thread(task, "host-deferred"); thread.setDaemon(true); return thread; });

	public Host(Client client)
	{
		this.client = client;
		Thread reader = new Thread(this::readCommands, "host-commands");
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Only prints the event, unlike RuneLite, where posted events reach the subscribers on its
	 * event bus.
	 */
	@Override
	public void post(Object event)
	{
		System.out.println("event " + describe(event));
	}

	@Override
	public void despawnWorldView(WorldView worldView)
	{
		System.out.println("despawnWorldView " + describe(worldView));
	}

	/**
	 * Waits a fixed 100 ms on its own thread, unlike RuneLite, which holds a deferred event until
	 * the client's next cycle.
	 */
	@Override
	public void postDeferred(Object event)
	{
		// Heard after the client's current cycle, once it has filled in what the event names.
		later.schedule(() -> System.out.println("event(deferred) " + describe(event)), 100, TimeUnit.MILLISECONDS);
	}

	void readCommands()
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null; )
			{
				String[] words = line.trim().split("\\s+");
				if (words.length == 3 && QUERIES.containsKey(words[0]))
				{
					print(line.trim(), QUERIES.get(words[0]).apply(client, new int[] {Integer.parseInt(words[1]), Integer.parseInt(words[2])}));
					continue;
				}
				Function<Client, Object> getter = COMMANDS.get(line.trim());
				if (getter == null)
				{
					System.out.println("commands: " + COMMANDS.keySet());
					continue;
				}
				print(line.trim(), getter.apply(client));
			}
		}
		catch (Exception e)
		{
			System.out.println("host: " + e);
		}
	}

	static void print(String label, Object answer)
	{
		if (answer != null && answer.getClass().isArray())
		{
			int length = Array.getLength(answer);
			System.out.println(label + ": " + length);
			for (int i = 0; i < length; i++)
			{
				System.out.println("  " + describe(Array.get(answer, i)));
			}
		}
		else if (answer instanceof Iterable)
		{
			System.out.println(label + ":");
			for (Object item : (Iterable<?>) answer)
			{
				System.out.println("  " + describe(item));
			}
		}
		else
		{
			System.out.println(label + ": " + describe(answer));
		}
	}

	// The object's simple class name and every public no-argument getter with its value.
	public static String describe(Object object)
	{
		return describe(object, 0);
	}

	// Values that are themselves the client's objects are shown one level deep, in braces.
	static String describe(Object object, int depth)
	{
		if (object == null || object.getClass().getName().startsWith("java.") || object instanceof Enum || object instanceof Throwable)
		{
			return String.valueOf(object);
		}
		if (object.getClass().isArray())
		{
			StringBuilder text = new StringBuilder("[");
			for (int i = 0; i < Array.getLength(object); i++)
			{
				text.append(i == 0 ? "" : ",").append(describe(Array.get(object, i), depth));
			}
			return text.append(']').toString();
		}
		if (depth > 1)
		{
			return object.getClass().getSimpleName();
		}
		StringBuilder line = new StringBuilder(depth == 0 ? "" : "{").append(object.getClass().getSimpleName());
		Map<String, String> fields = new TreeMap<>();
		for (Method method : object.getClass().getMethods())
		{
			String name = method.getName();
			if (method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class
				|| !(name.startsWith("get") || name.startsWith("is")) || name.equals("getClass"))
			{
				continue;
			}
			try
			{
				method.setAccessible(true);
				fields.put(name.replaceFirst("^(get|is)", ""), describe(method.invoke(object), depth + 1));
			}
			catch (Exception e)
			{
				fields.put(name, "?");
			}
		}
		fields.forEach((key, value) -> line.append(' ').append(key).append('=').append(value));
		return line.append(depth == 0 ? "" : "}").toString();
	}
}
