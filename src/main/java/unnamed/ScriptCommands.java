/*
 * Groups static client helpers: flushing the outgoing action queue, loading the assets that match
 * a name in an archive group, and setting a pending id with a state change. It also builds and
 * sends a server-event packet whose typed arguments follow a component header, and queues a
 * widget's region when no bounds task exists for it. Each helper wraps runtime exceptions through
 * ErrorWrapper with a short tag, and construction always throws an Error.
 */
package unnamed;

public class ScriptCommands extends BaseDefinition
{

    static final int CAPACITY = 4096;
    public static Cache cache = new Cache(64);
    public static final int MAX_COUNT = 10;

    public static void flushQueue(int token) {
        try {
            ActionSender.instance.flush();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hc.ac(" + ')');
        }
    }

    public static Asset[] loadNamedFiles(Archive archive, String group, String name, int token) {
        try {
            // When the archive lacks the named file in the group, the result is null, provided
            // token is -1632808231; any other token throws IllegalStateException instead.
            if (!archive.hasFile(group, name, 1705913702)) {
                if (token != -1632808231) {
                    throw new IllegalStateException();
                }
                return null;
            }

            // Resolves the group name to an id, collects the file ids in that group matching name,
            // and loads them as assets.
            int groupId = archive.getGroupId(group, (byte) 37);
            return AssetLoader.load(archive, groupId, Archive.getFileIds(archive, groupId, name, (byte) 19), 991645582);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hc.as(" + ')');
        }
    }


    public static void setPendingId(int id, int token) {
        try {
            // The id is stored under a multiplier before the client state is set to -1.
            PendingState.id = -450793493 * id;
            client.setState(-1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hc.av(" + ')');
        }
    }

    /**
     * Only tokens below -1624308983 get past the guards to the packet; any other token returns
     * early or throws. The method returns without sending when the component is missing or bit 23
     * of its flags is clear.
     */
    static void sendServerEvent(int groupIdent, int indexIdent, int field, int childIndex, Object[] data, int token) {
        try {
            int state = 0;
            ChunkHolder chunkHolder = ComponentTypes.components.lookup(groupIdent, indexIdent, 1360914773);

            if (state == 0) {
                if (token >= -1624308983) {
                    throw new IllegalStateException();
                }
                if (null == chunkHolder) {
                    if (token >= -1624308983) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }

            if (state == 0) {
                if (token >= -1624308983) {
                    return;
                }
                // Bit 23 of the component flags enables the event.
                int flag;
                if (0 != (ArrayUtil.computeFlags(chunkHolder, -53640346) >> 23 & 1)) {
                    if (token >= -1624308983) {
                        return;
                    }
                    flag = 1;
                } else {
                    flag = 0;
                }
                int enabled = flag;
                if (enabled == 0) {
                    if (token >= -1624308983) {
                        return;
                    }
                    return;
                }
            }

            OutgoingPacket temp = PacketFactory.create(ClientOpcode.SERVER_EVENT, client.connection.cipher, 2094619509);
            temp.buffer.writeInt(0, 1742950940);

            // The size written at the end covers only the bytes from here on, that is the ids,
            // field, child index and arguments, and not the leading int written above.
            int startSize = temp.buffer.offset * -602712499;
            temp.buffer.writeId(indexIdent, (byte) 11);
            temp.buffer.writeTag(groupIdent, -727082022);
            temp.buffer.writeInt(field, 1574710488);
            temp.buffer.writeFlags(childIndex, -2057655361);

            // Integers and Strings are written as single values, an ObjectList as its length followed by
            // its elements, and null as a null marker. Values of any other type write nothing.
            for (Object value : data) {
                if (token >= -1624308983) {
                    return;
                }
                // Example: data {7, "a", null} writes an int value, then a string value, then a
                // null marker, in that order.
                if (value instanceof Integer) {
                    if (token >= -1624308983) {
                        throw new IllegalStateException();
                    }
                    temp.buffer.writeIntValue((Integer) value, (byte) 50);
                } else if (value instanceof String) {
                    if (token >= -1624308983) {
                        throw new IllegalStateException();
                    }
                    temp.buffer.writeStringValue((String) value, (byte) -125);
                } else if (value instanceof ObjectList) {
                    if (token >= -1624308983) {
                        throw new IllegalStateException();
                    }
                    ObjectList coordSeq = (ObjectList) value;
                    int length = coordSeq.size(2026704326);
                    temp.buffer.writeArrayLength(length, 1082287830);
                    // An INT list is written from its int array; any other list type is written
                    // element by element as strings.
                    if (coordSeq.type == ValueType.INT) {

                        int[] complex = ObjectList.intArray(coordSeq, 2039552621);
                        for (int i = 0; i < length; i++) {
                            temp.buffer.writeIntValue(complex[i], (byte) 21);
                        }
                    } else {

                        Object[] elements = coordSeq.objectArray(-1671068294);
                        for (int i = 0; i < length; i++) {
                            if (token >= -1624308983) {
                                throw new IllegalStateException();
                            }

                            // Elements of an ObjectList that is not INT must be Strings. Any other
                            // element makes the cast throw, and that exception is wrapped below.
                            String string = (String) elements[i];
                            temp.buffer.writeStringValue(string, (byte) -35);
                        }
                    }
                } else if (value == null) {
                    temp.buffer.writeNull(0, -985595175);
                }
            }

            // The size is the offset difference; for example, if the header fields and arguments
            // add 14 bytes, 14 is passed to writeSize.
            temp.buffer.writeSize(temp.buffer.offset * -602712499 - startSize, -983422998);
            PacketSender.send(client.connection, temp, (byte) -53);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hc.mn(" + ')');
        }
    }

    static void trackVisibleWidget(int componentId, byte mode) {
        try {
            Region region = Graphics2.getRegion(componentId, (byte) -14);
            if (!Region.isValid(region, 959716853)) {
                return;
            }

            // The task is looked up by the region's id under the same multiplier that is later
            // used to queue it.
            BoundsTask task = BoundsUtil.find(region.regionId * 309751295, -1109574467);
            int status;
            // Example: mode 2 with no task gives status 2, so the region id is added to
            // client.pendingRegions. With mode 1 and no task the method just returns.
            if (task == null) {
                if (mode <= 1) {
                    return;
                }
                status = 2;
            } else if (task.isRunning(-122395121)) {
                if (mode <= 1) {
                    throw new IllegalStateException();
                }
                status = 0;
            } else {
                status = 1;
            }

            if (2 == status) {
                if (mode <= 1) {
                    throw new IllegalStateException();
                }
                client.pendingRegions.add(Integer.valueOf(region.regionId * 309751295));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hc.pw(" + ')');
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    ScriptCommands() throws Throwable {
        throw new Error();
    }
}
