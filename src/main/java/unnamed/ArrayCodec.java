/*
 * Reads and writes typed arrays on a Buffer and also holds two helpers that work on shared game
 * state. Each reader takes a count from the buffer, accepts it only from 0 to 5000, then reads a
 * type tag (0 int, 1 long, 2 string) and that many elements, and wraps them through the matching
 * factory into an ObjectList. The writers hand the list to ObjectList.writeTo. The other helpers
 * size a MenuModel from font widths and quicksort the static WorldEntry.worlds array by one or two
 * keys through Comparator2. Several methods rethrow failures through ErrorWrapper with a short
 * method tag.
 */
package unnamed;

final class ArrayCodec implements Codec {

    static final int DEPTH_LIMIT = 50;

    /**
     * Delegates the whole encoding to the list; any RuntimeException is rethrown through
     * ErrorWrapper tagged "va.ah()" so the failing method can be identified.
     */
    void writeArray(ObjectList list, Buffer buffer, int token) {
        try {
            list.writeTo(buffer, -1378372413);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "va.ah(" + ')');
        }
    }

    /**
     * The wire layout is count, then type tag, then the elements, so the tag is read only after
     * the count passes the range check; a count of 0 still reads the tag and yields an empty list
     * of that type.
     */
    @Override
    public Object readArray(Buffer buffer) {
        int count = buffer.readCount(961187229);
        // A negative count, or one above 5000, throws before any array is allocated.
        if (count >= 0 && count <= 5000) {
            ObjectList list;
            int type;
            if ((type = Buffer.readType(buffer, (byte) 5)) == 0) {
                int[] intValues = new int[count];

                for (int i = 0; i < count; ++i) {
                    intValues[i] = buffer.readInt((byte) 5);
                }

                list = IntArrayFactory.create(intValues, 847062883);
            } else if (1 == type) {
                long[] longValues = new long[count];

                for (int i = 0; i < count; ++i) {
                    longValues[i] = buffer.readLong((byte) 8);
                }

                list = LongArrayFactory.create(longValues, -1465591271);
            } else {
                // Any tag other than 0, 1 or 2 throws a plain RuntimeException after the count has
                // already been consumed from the buffer.
                if (type != 2) {
                    throw new RuntimeException();
                }

                String[] stringValues = new String[count];

                for (int i = 0; i < count; ++i) {
                    stringValues[i] = Buffer.readString(buffer, (byte) -68);
                }

                list = StringArrayFactory.create(stringValues, -646102408);
            }

            return list;
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * The value is cast to ObjectList, so a value of another type fails with a ClassCastException,
     * which is wrapped with the tag "va.al()" like any other failure.
     */
    @Override
    public void writeArrayChecked(Object value, Buffer buffer, int token) {
        try {
            this.writeArray((ObjectList) value, buffer, 2098885611);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "va.al(" + ')');
        }
    }

    /**
     * Same cast and write as writeArrayChecked, but failures propagate unwrapped.
     */
    @Override
    public void writeArrayValue(Object value, Buffer buffer) {
        this.writeArray((ObjectList) value, buffer, 1530700354);
    }

    /**
     * Writes through writeTo without the ErrorWrapper layer used by writeArray.
     */
    void writeArrayBody(ObjectList list, Buffer buffer) {
        list.writeTo(buffer, -1565861822);
    }

    /**
     * Reads the same layout as readArray, but any token of 255 or more makes it throw
     * IllegalStateException once the count is read and within range, before or while elements are
     * read. Every failure, including a bad count or tag, is rethrown through ErrorWrapper tagged
     * "va.ab()".
     */
    @Override
    public Object readArrayBounded(Buffer buffer, short token) {
        try {
            int count = buffer.readCount(1966114806);
            if (count >= 0 && count <= 5000) {
                ObjectList list;
                int type;
                if ((type = Buffer.readType(buffer, (byte) 5)) == 0) {
                    if (token >= 255) {
                        throw new IllegalStateException();
                    }

                    int[] intValues = new int[count];

                    for (int i = 0; i < count; ++i) {
                        intValues[i] = buffer.readInt((byte) 5);
                    }

                    list = IntArrayFactory.create(intValues, 782923509);
                } else if (1 == type) {
                    if (token >= 255) {
                        throw new IllegalStateException();
                    }

                    long[] longValues = new long[count];

                    for (int i = 0; i < count; ++i) {
                        if (token >= 255) {
                            throw new IllegalStateException();
                        }

                        longValues[i] = buffer.readLong((byte) 8);
                    }

                    list = LongArrayFactory.create(longValues, -411270971);
                } else {
                    if (type != 2) {
                        throw new RuntimeException();
                    }

                    if (token >= 255) {
                        throw new IllegalStateException();
                    }

                    String[] stringValues = new String[count];

                    for (int i = 0; i < count; ++i) {
                        if (token >= 255) {
                            throw new IllegalStateException();
                        }

                        stringValues[i] = Buffer.readString(buffer, (byte) -79);
                    }

                    list = StringArrayFactory.create(stringValues, 961872180);
                }

                return list;
            } else {
                // Out-of-range counts end in an exception either way; a non-negative count with a
                // large token gives IllegalStateException instead of RuntimeException.
                if (count >= 0 && token >= 255) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "va.ab(" + ')');
        }
    }

    /**
     * Same layout and checks as readArray; only the arguments passed to the factories and
     * readString differ.
     */
    @Override
    public Object readArrayAlt(Buffer buffer) {
        int count = buffer.readCount(818434743);
        if (count >= 0 && count <= 5000) {
            ObjectList list;
            int type;
            if ((type = Buffer.readType(buffer, (byte) 5)) == 0) {
                int[] intValues = new int[count];

                for (int i = 0; i < count; ++i) {
                    intValues[i] = buffer.readInt((byte) 5);
                }

                list = IntArrayFactory.create(intValues, 1579402376);
            } else if (1 == type) {
                long[] longValues = new long[count];

                for (int i = 0; i < count; ++i) {
                    longValues[i] = buffer.readLong((byte) 8);
                }

                list = LongArrayFactory.create(longValues, -1638275258);
            } else {
                if (type != 2) {
                    throw new RuntimeException();
                }

                String[] stringValues = new String[count];

                for (int i = 0; i < count; ++i) {
                    stringValues[i] = Buffer.readString(buffer, (byte) -52);
                }

                list = StringArrayFactory.create(stringValues, -1781697723);
            }

            return list;
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * maxWidth starts from the default font's width, and each entry whose text measures wider
     * (icons included) replaces it, so the widest of the font and the entry texts is kept.
     */
    public static void computeMenuLayout(MenuModel menu) {
        if (menu == null) {
            menu.getMenuEntries();
        }

        menu.maxWidth = ByteJsonReader.fontMetrics.measureWidth(Fonts.DEFAULT_FONT) * -32690011;

        for (int i = 0; i < menu.count * -1208434705; ++i) {
            int width = ByteJsonReader.fontMetrics.measureWidth(menu.getText(i, 1108205502));

            // An entry with an icon counts 15 extra width units before it is compared with the
            // stored maximum.
            if (menu.icons[i] != null) {
                width += 15;
            }

            if (width > menu.maxWidth * -1856030931) {
                menu.maxWidth = width * -32690011;
            }
        }

        // After the scan both sizes get fixed adjustments; totalHeight grows with count and gets a
        // further fixed amount when the menu is scrollable.
        menu.maxWidth -= 261520088;
        menu.totalHeight = 760828116 + -1753325771 * menu.count;
        if (menu.scrollable) {
            menu.totalHeight += 1276242874;
        }

    }

    @Override
    public Object readArrayLimited(Buffer buffer) {
        int count = buffer.readCount(1119936140);
        // The upper bound here is the same 5000 the other readers use, so a larger count throws
        // instead of allocating.
        if (count >= 0 && count <= 5000) {
            ObjectList list;
            int type;
            if ((type = Buffer.readType(buffer, (byte) 5)) == 0) {
                int[] intValues = new int[count];

                for (int i = 0; i < count; ++i) {
                    intValues[i] = buffer.readInt((byte) 5);
                }

                list = IntArrayFactory.create(intValues, -666695827);
            } else if (1 == type) {
                long[] longValues = new long[count];

                for (int i = 0; i < count; ++i) {
                    longValues[i] = buffer.readLong((byte) 8);
                }

                list = LongArrayFactory.create(longValues, -2002992085);
            } else {
                if (type != 2) {
                    throw new RuntimeException();
                }

                String[] stringValues = new String[count];

                for (int i = 0; i < count; ++i) {
                    stringValues[i] = Buffer.readString(buffer, (byte) -94);
                }

                list = StringArrayFactory.create(stringValues, 428822677);
            }

            return list;
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Sorts WorldEntry.worlds between low and high inclusive, in place, by partitioning around the
     * middle element and recursing on both sides. Descending flags negate the comparison;
     * secondaryKey -1 means ties on the primary key are left unordered. The recursive calls pass
     * token 20, the value the guards in the loop require: with any other token the loop returns or
     * throws before partitioning finishes.
     */
    static void quickSort(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, byte token) {
        try {
            if (low < high) {
                int middle = (high + low) / 2;
                int storeIndex = low;
                // The middle element becomes the pivot and is parked at high so the scan from low
                // to high-1 never moves it; for low 0 and high 2 the pivot comes from index 1.
                WorldEntry pivot = WorldEntry.worlds[middle];

                WorldEntry.worlds[middle] = WorldEntry.worlds[high];
                WorldEntry.worlds[high] = pivot;

                for (int i = low; i < high; ++i) {
                    WorldEntry current = WorldEntry.worlds[i];
                    int order;
                    int comparison = Comparator2.compare(current, pivot, primaryKey, primaryDescending, 119864443);
                    // A non-zero primary result decides the order; only ties fall through to the
                    // secondary key.
                    if (0 != comparison) {
                        if (token != 20) {
                            return;
                        }

                        if (!primaryDescending) {
                            order = comparison;
                        } else {
                            if (token != 20) {
                                throw new IllegalStateException();

                            }

                            order = -comparison;
                        }
                    } else if (secondaryKey == -1) {
                        if (token != 20) {
                            return;
                        }

                        order = 0;
                    } else {
                        int secondaryComparison = Comparator2.compare(current, pivot, secondaryKey, secondaryDescending, 119864443);
                        if (!secondaryDescending) {
                            order = secondaryComparison;
                        } else {
                            if (token != 20) {
                                throw new IllegalStateException();

                            }
                            order = -secondaryComparison;
                        }
                    }

                    // Elements ordering at or before the pivot are swapped down to storeIndex,
                    // which then marks the end of the left partition.
                    if (order <= 0) {
                        if (token != 20) {
                            throw new IllegalStateException();
                        }

                        WorldEntry swapped = WorldEntry.worlds[i];

                        WorldEntry.worlds[i] = WorldEntry.worlds[storeIndex];
                        WorldEntry.worlds[storeIndex++] = swapped;
                    }
                }

                // Moving the pivot to storeIndex puts it in its final place, so the two recursive
                // calls exclude that index and each range shrinks until low >= high.
                WorldEntry.worlds[high] = WorldEntry.worlds[storeIndex];
                WorldEntry.worlds[storeIndex] = pivot;
                ArrayCodec.quickSort(low, storeIndex - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
                ArrayCodec.quickSort(1 + storeIndex, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "va.au(" + ')');
        }
    }
}
