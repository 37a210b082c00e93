/*
 * Keeps one socket to the cache server and moves each request through three stages under the
 * instance's monitor: request files it in requested and waiting, process writes it and moves it to
 * sent, and each finished reply goes to the oldest entry of sent and on to deliver. A lost
 * connection keeps both queues and waits 250 process calls before reconnecting.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.CRC32;

/**
 * Fetches the master table, indexes and groups from the cache server, polled once a cycle.
 * A request is the archive (byte) and group (int); a reply is archive, group, length (int) and the
 * bytes. Archive 255 holds each archive's index under the archive's id, and the master table
 * (CRC and version per archive id, 8 bytes each) under 255. Without a server the master table
 * last stored on disk is used.
 */
public class RequestSender {

	static RequestSender instance;
	static int loadingPercent = -1;

	/**
	 * One request: the archive and group, the CRC the reply must match, and whether the stored
	 * file is marked urgent.
	 */
	static class Pending {
		int archive;
		int group;
		int crc;
		boolean urgent;
	}

	final String host;
	final int port;
	final ArchiveSource masterStore;
	/**
	 * Filled only through register, indexed by archive id 0 to 254.
	 */
	final ResourceGroup[] groups = new ResourceGroup[255];
	final ArrayDeque<Pending> waiting = new ArrayDeque<>();
	/**
	 * Every undelivered request by packed key; a repeat is dropped until the first reply arrives,
	 * even if its CRC or urgency differs.
	 */
	final HashMap<Long, Pending> requested = new HashMap<>();
	/**
	 * Written and waiting for a reply, oldest first; the reply header's archive and group are not
	 * checked, so replies must come back in the order sent.
	 */
	final ArrayDeque<Pending> sent = new ArrayDeque<>();
	Socket socket;
	InputStream in;
	OutputStream out;
	/**
	 * Set once a master table is applied; until then each connect asks for it first and a failed
	 * connect tries the copy on disk.
	 */
	boolean masterApplied;
	int retryCycles;
	/**
	 * Archive (1 byte), group (4) and body length (4, read from offset 5).
	 */
	byte[] header = new byte[9];
	int headerRead;
	byte[] reply;
	int replyRead;

	RequestSender(String host, int port, ArchiveSource masterStore) {
		this.host = host;
		this.port = port;
		this.masterStore = masterStore;
	}

	/**
	 * Opens the cache folder and makes one ResourceGroup per archive id that Category names.
	 */
	static void open(String dir, String host, int port) throws IOException {
		File folder = new File(dir);
		folder.mkdirs();
		BufferedFile data = new BufferedFile(new RandomAccessStore(new File(folder, "cache.dat")), 5200, 5200);
		ArchiveSource master = new ArchiveSource(data, new File(folder, "cache.idx255"));
		instance = new RequestSender(host, port, master);
		Category[] categories = {Category.CATEGORY_0, Category.CATEGORY_1, Category.CATEGORY_2, Category.CATEGORY_3, Category.CATEGORY_4,
				Category.CATEGORY_5, Category.CATEGORY_6, Category.CATEGORY_7, Category.CATEGORY_8, Category.CATEGORY_9, Category.CATEGORY_10,
				Category.CATEGORY_11, Category.CATEGORY_12, Category.CATEGORY_13, Category.CATEGORY_14, Category.CATEGORY_15, Category.CATEGORY_16,
				Category.CATEGORY_17, Category.CATEGORY_18, Category.CATEGORY_19, Category.CATEGORY_20, Category.CATEGORY_21, Category.CATEGORY_22,
				Category.CATEGORY_24, Category.CATEGORY_25};
		for (Category category : categories) {
			int id = category.id * 1475862597;
			new ResourceGroup(new ArchiveSource(data, new File(folder, "cache.idx" + id)), master, instance, id, false, false, true, false, false);
		}
		BitCoords.archive = DefinitionTable.archive = ObjectDefinitions.archive = client.resourceGroups[Category.CATEGORY_2.id * 1475862597];
	}

	synchronized void register(ResourceGroup group, int id, int check) {
		groups[id] = group;
	}

	void enqueue(ResourceGroup group, int archive, int index, int crc, byte priority, boolean urgent) {
		request(group, archive, index, crc, priority, urgent, (byte) 0);
	}

	synchronized void request(ResourceGroup group, int archive, int index, int crc, byte priority, boolean urgent, byte check) {
		// The archive fills the high 32 bits and the group the low 32; the mask stops a negative
		// group spreading its sign, e.g. archive 2, group 5 gives 0x0000000200000005.
		long key = (long) archive << 32 | index & 0xffffffffL;
		if (requested.containsKey(key)) {
			return;
		}
		Pending pending = new Pending();
		pending.archive = archive;
		pending.group = index;
		pending.crc = crc;
		pending.urgent = urgent;
		requested.put(key, pending);
		if (urgent) {
			waiting.addFirst(pending);
		} else {
			waiting.addLast(pending);
		}
	}

	/**
	 * Moves the first waiting match to the front; a request already sent, or not found, is left
	 * alone.
	 */
	synchronized void prioritize(int archive, int index, byte check) {
		for (Iterator<Pending> it = waiting.iterator(); it.hasNext(); ) {
			Pending pending = it.next();
			if (pending.archive == archive && pending.group == index) {
				it.remove();
				waiting.addFirst(pending);
				return;
			}
		}
	}

	synchronized int getProgress(int archive, int index, byte check) {
		Pending current = sent.peekFirst();
		// Only the reply being read now reports progress, e.g. 2500 of 10000 bytes gives 25;
		// everything else is 0.
		if (current != null && current.archive == archive && current.group == index && reply != null && reply.length > 0) {
			return replyRead * 100 / reply.length;
		}
		return 0;
	}

	/**
	 * Connects when needed, sends what waits, reads what has arrived and hands finished replies on.
	 */
	synchronized void process() {
		if (socket == null) {
			// After a failure sets 250, the next 250 calls return here and the 251st tries again.
			if (retryCycles-- > 0) {
				return;
			}
			try {
				Socket s = new Socket();
				s.connect(new InetSocketAddress(host, port), 2000);
				s.setTcpNoDelay(true);
				socket = s;
				in = s.getInputStream();
				out = s.getOutputStream();
				headerRead = 0;
				reply = null;
				// Unanswered requests go back ahead of everything waiting, newest sent first; the
				// master request is added after them, so it is written first.
				for (Pending pending : sent) {
					waiting.addFirst(pending);
				}
				sent.clear();
				if (!masterApplied) {
					Pending master = new Pending();
					master.archive = 255;
					master.group = 255;
					waiting.addFirst(master);
				}
			} catch (IOException e) {
				retryCycles = 250;
				if (!masterApplied) {
					// A null read (nothing on disk) leaves masterApplied false, so the next failed
					// connect tries again.
					applyMaster(masterStore.read(255, 0));
				}
				return;
			}
		}
		try {
			// At most 20 requests are unanswered at once.
			while (!waiting.isEmpty() && sent.size() < 20) {
				Pending pending = waiting.pollFirst();
				// Five bytes: the archive's low byte, then the group big-endian, e.g. group 300 as
				// 00 00 01 2C.
				out.write(new byte[] {(byte) pending.archive, (byte) (pending.group >> 24), (byte) (pending.group >> 16), (byte) (pending.group >> 8), (byte) pending.group});
				sent.addLast(pending);
			}
			out.flush();
			while (in.available() > 0) {
				if (reply == null) {
					int n = in.read(header, headerRead, 9 - headerRead);
					if (n < 0) {
						throw new IOException("closed");
					}
					headerRead += n;
					if (headerRead == 9) {
						// A zero length makes an empty reply, which completes at once below and,
						// outside the master table, fails deliver's length check.
						reply = new byte[Compression.readInt(header, 5)];
						replyRead = 0;
					}
				}
				if (reply != null) {
					int n = in.read(reply, replyRead, reply.length - replyRead);
					if (n < 0) {
						throw new IOException("closed");
					}
					replyRead += n;
					if (replyRead == reply.length) {
						Pending pending = sent.pollFirst();
						byte[] data = reply;
						reply = null;
						headerRead = 0;
						deliver(pending, data);
					}
				}
			}
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			socket = null;
			retryCycles = 250;
		}
	}

	void applyMaster(byte[] table) {
		if (table == null) {
			return;
		}
		masterApplied = true;
		for (int id = 0; id < groups.length; id++) {
			// Eight bytes per archive id, CRC at id*8 and version at id*8+4, e.g. id 3 reads ints
			// at 24 and 28; ids beyond the table are skipped.
			if (groups[id] != null && id * 8 + 8 <= table.length) {
				ResourceGroup.applyHeader(groups[id], Compression.readInt(table, id * 8), Compression.readInt(table, id * 8 + 4), 0);
			}
		}
	}

	void deliver(Pending pending, byte[] data) {
		if (pending.archive == 255 && pending.group == 255) {
			// The master table is saved before it is applied; it was never put in requested and
			// gets no CRC check.
			masterStore.write(255, data);
			applyMaster(data);
			return;
		}
		// Removed before the CRC check, so a bad reply can be requested again.
		requested.remove((long) pending.archive << 32 | pending.group & 0xffffffffL);
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		if ((int) crc.getValue() != pending.crc || data.length == 0) {
			System.out.println("cache: bad reply for archive " + pending.archive + " group " + pending.group);
			return;
		}
		// Archive 255 with any other group carries that archive's index, given to the group named
		// by pending.group.
		if (pending.archive == 255) {
			if (groups[pending.group] != null) {
				ResourceGroup.putFile(groups[pending.group], pending.group, data, true, false);
			}
			return;
		}
		ResourceGroup group = groups[pending.archive];
		if (group != null) {
			// Stored in an array two bytes longer, the last two left zero.
			byte[] stamped = new byte[data.length + 2];
			System.arraycopy(data, 0, stamped, 0, data.length);
			ResourceGroup.putFile(group, pending.group, stamped, false, pending.urgent);
		}
	}

	/**
	 * The loading percent over every archive: half for its index, half for its groups.
	 */
	static int percentComplete() {
		int total = 0;
		int count = 0;
		for (ResourceGroup group : instance.groups) {
			if (group != null) {
				int percent = group.getPercentComplete(0);
				// An archive with its index at 100 and overall progress 40 counts 50 + 20 = 70;
				// with its index at 60 it counts 30.
				total += percent == 100 ? 50 + group.getOverallProgress(0) / 2 : percent / 2;
				count++;
			}
		}
		return count == 0 ? 100 : total / count;
	}

	/**
	 * The per-cycle step: network replies, then the loading percent printed when it changes.
	 */
	static void poll() {
		if (instance == null) {
			return;
		}
		instance.process();
		int percent = percentComplete();
		if (percent != loadingPercent) {
			loadingPercent = percent;
			System.out.println("Loading cache - " + percent + "%");
		}
	}
}
