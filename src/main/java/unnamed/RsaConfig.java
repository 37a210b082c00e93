/*
 * Holds a BigInteger modulus and exponent parsed from base-16 strings, plus static helpers that
 * share nothing with them. applyPlayerAction finds a nearby player by name and sends one of four
 * player-option packets through the client connection, reporting failure in chat. reverseRange
 * reverses part of an int array in place, and setGameState stores an archive on ActionSender.
 */
package unnamed;

import java.math.BigInteger;

public class RsaConfig {

	static final BigInteger modulus = new BigInteger("99448e9aa2a705a4c818cb5b861db2475e6966355cf44f8493c76026029ae6f6ef7ab96ee511485c58d6cedc9b67f1214bfc8347aee86d94f9619415d37fd0f3f41c0aaf6acb111c69e4088eb3a6d488fd45d6d20c1c9f885b2a524bbeda258ea11e7ccc39ab96e1c90e14c35700f329879cfa719a0afaa78f30392dcbe51f1b", 16);

	static final BigInteger publicExponent = new BigInteger("10001", 16);

	/**
	 * Throwing from the only constructor means the class is used solely through its static
	 * members.
	 */
	RsaConfig() throws Throwable {
		throw new Error();
	}

	/**
	 * Scans the local world's player table for a player other than yourself whose username equals
	 * the key built from name. Actions 1, 4, 6 and 7 each send their own packet. Any other action
	 * still counts as a match and ends the search without sending. When the world is missing or no
	 * player matches, an error line is added to chat instead.
	 */
	static void applyPlayerAction(int action, String name, short unused) {
		try {
			int playerCount = client.playerList.playerCount * 79798673;
			int[] playerIndices = client.playerList.playerIndices;
			boolean sent = false;
			ValueComparator nameKey = new ValueComparator(name, TileIndexTable.nameTable);
			World world = GameState2.localPlayer.getActor(-549586448);
			if (world == null) {
				if (unused == 8015) {
					throw new IllegalStateException();
				}
				ChatManager.addMessage(4, "", Strings.errorPrefix + name + ", current world null.", (byte) -52);
				return;
			}

			for (int index = 0; index < playerCount; index++) {
				if (unused == 8015) {
					return;
				}

				// Entries are fetched from the world's node table by index, so players missing
				// from it come back null and are skipped.
				Player player = (Player) NodeHashTable.findInTable(world.nodes, playerIndices[index]);

				if (null != player && player != GameState2.localPlayer && player.username != null && player.username.equals(nameKey)) {
					if (1 == action) {
	
						OutgoingPacket message = PacketFactory.create(ClientOpcode.PLAYER_OPTION_1, client.connection.cipher, -1297800314);
						message.buffer.writeSmallInt(playerIndices[index], (byte) 11);
						message.buffer.writeInt(0, -880451678);
						PacketSender.send(client.connection, message, (byte) -114);
					} else if (4 == action) {

						OutgoingPacket message = PacketFactory.create(ClientOpcode.PLAYER_OPTION_4, client.connection.cipher, 999193033);
						message.buffer.writeInt(0, -1678919503);
						Buffer.writeIndex(message.buffer, playerIndices[index], 2142331036);
						PacketSender.send(client.connection, message, (byte) -120);
					} else if (action == 6) {
	
						OutgoingPacket message = PacketFactory.create(ClientOpcode.PLAYER_OPTION_6, client.connection.cipher, 2112558903);
						message.buffer.writeByteOffset(playerIndices[index], (byte) -96);
						message.buffer.writeInt(0, -2071386038);
						PacketSender.send(client.connection, message, (byte) -14);
					} else if (7 == action) {

						OutgoingPacket message = PacketFactory.create(ClientOpcode.PLAYER_OPTION_7, client.connection.cipher, -1211534879);
						message.buffer.writeByteOffset(playerIndices[index], (byte) -105);
						message.buffer.writeFlag(0, (byte) 47);
						PacketSender.send(client.connection, message, (byte) -122);
					}

					sent = true;
					// Only the first matching player is acted on.
					break;

				}
			}

			if (!sent) {
				ChatManager.addMessage(4, "", Strings.errorPrefix + name, (byte) -82);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.ls(" + ')');
		}
	}

	/**
	 * Only stores the given archive in ActionSender.archive; no game state is read or changed.
	 */
	public static void setGameState(Archive fileArchive, byte unused) {
		try {
			ActionSender.archive = fileArchive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.al(" + ')');
		}
	}

	/**
	 * Both bounds are inclusive: values {1,2,3,4} with start 0 and end 3 become {4,3,2,1}; start
	 * >= end leaves the array unchanged.
	 */
	static void reverseRange(int[] values, int start, int end, short unused) {
		try {
			while (start < end) {
				if (unused >= 248) {
					return;
				}
				int temp = values[start];
				values[start] = values[end];
				values[end] = temp;
				start++;
				end--;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bb.bj(" + ')');
		}
	}

	static final int opcodeSize = 11;

	static int counter;
	static final int hashSeed = 1076101624;
}
