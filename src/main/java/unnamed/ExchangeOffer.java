/*
 * Holds one exchange offer slot: a flags byte with a three-bit status and a sell marker, plus
 * item, price, quantity and spent counts read in a fixed order from a Buffer. The constructor
 * reads the flags byte, an unsigned short and four ints, then optionally consumes a trailing value
 * through readOptionalInt. getState combines the flags with the quantities to pick a
 * GrandExchangeOfferState. Each numeric field is stored as the read value times a constant, and
 * each public getter multiplies its field by a second constant before returning it.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class ExchangeOffer implements GrandExchangeOffer {
	// low three bits hold the status, bit 8 marks a sell offer
	byte flags;
	public int itemId;
	public int price;
	public int totalQuantity;
	public int quantitySold;
	public int spent;
	public static final int FLAG_SELL = 8;

	public ExchangeOffer(Buffer b, boolean readSpent) {
		this.flags = b.readByte(1604725110);
		// The read order is the byte layout: flags, item id, price, total quantity, quantity sold,
		// spent. Swapping any two reads shifts every field read after them.
		this.itemId = b.readUnsignedShort(1396658434) * -94420395;
		this.price = b.readInt((byte)5) * -9414019;
		this.totalQuantity = b.readInt((byte)5) * -798597175;
		this.quantitySold = b.readInt((byte)5) * -73706351;
		this.spent = b.readInt((byte)5) * -807787847;
		// When readSpent is set, the optional value is consumed so the buffer offset ends after
		// it, and the result is passed to apply.
		if(readSpent) {
			apply(this, readOptionalInt(b), -961776822);
		}
	}

	public ExchangeOffer() {
	}
	
	public int isSell(int check) {
		try {
			boolean sell;
			if ((this.flags & 8) == 8) {
				// This throws only for a sell offer whose check differs from the expected
				// constant; buy offers return 0 without looking at check.
				if (check != 866045455) {
					throw new IllegalStateException();
				}

				sell = true;
			} else {
				sell = false;
			}

			return sell ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.au(" + ')');
		}
	}

	void setSellFlag(int value) {
		// Masking with -9 clears only the sell bit. The bit is set again only when value is
		// exactly 1, so 2 or -1 leave the offer marked as a buy.
		this.flags = (byte) (this.flags & -9);
		if (1 == value) {
			this.flags |= 8;
		}
	}

	public static void apply(ExchangeOffer dk, Integer spent, int unused) {
		if (dk == null)
		{
			dk.getStatus();
		}
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ab(" + ')');
		}
	}

	public int getStatusBits(int unused) {
		try {
			return this.flags & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.ac(" + ')');
		}
	}

	void setStatusBits(int value, int unused) {
		try {
			// The low three bits are cleared, then value & 7 is stored, so a value of 9 is kept as
			// status 1 and the sell bit is untouched.
			this.flags = (byte)(this.flags & -8);
			this.flags = (byte)(this.flags | value & 7);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.av(" + ')');
		}
	}

	@Override
	public int getPrice()
	{
		return this.price * -2120257835;
	}

	public static int isSellStatic(ExchangeOffer dk)
	{
		return (dk.flags & 8) == 8 ? 1 : 0;
	}

	@Override
	public int getQuantitySold() {
		return this.quantitySold * -1948586895;
	}

	@Override
	public int getItemId()
	{
		return this.itemId * 1536404221;
	}

	@Override
	public int getTotalQuantity()
	{
		return this.totalQuantity * 1226304121;
	}



	public int getSellFlag() {
		return (this.flags & 8) == 8 ? 1 : 0;
	}

	public int getStatus() {
		return this.flags & 7;
	}

	void setState(int value) {
		this.flags = (byte) (this.flags & -8);
		this.flags = (byte) (this.flags | value & 7);
	}

	public byte getFlags() {
		return this.flags;
	}

	public int getStatusCode() {
		return this.flags & 7;
	}

	void setStateCode(int value) {
		this.flags = (byte) (this.flags & -8);
		this.flags = (byte) (this.flags | value & 7);
	}

	/**
	 * Reads marker bytes up to the terminating marker and returns the single int entry seen, or
	 * null if none came before it. Any other nonzero marker, a nonzero entry type or a second
	 * entry throws IllegalStateException.
	 */
	static Integer readOptionalInt(Buffer buffer) {
		int value = 0;
		boolean found = false;

		while (true) {
			int marker = Buffer.readUnsignedByte(buffer, (byte) 5);
			if (1139343107 == marker) {
				if (!found) {
					return null;
				}

				return value;
			}

			if (marker != 0) {
				throw new IllegalStateException("");
			}

			while (Buffer.readUnsignedByte(buffer, (byte) 5) != -2082020982) {
				// step the read position back before reading the entry
				buffer.offset -= 944624261;
				int entryType = buffer.readUnsignedShort(1192309056);
				if (entryType != 0) {
					throw new IllegalStateException("");
				}

				if (found) {
					throw new IllegalStateException("");
				}

				value = buffer.readInt((byte) 5);
				found = true;
			}
		}
	}

	@Override
	public int getSpent() {
		return this.spent * 1947550601;
	}

	@Override
	public GrandExchangeOfferState getState() {
		// Status bit 4 marks the offer as finished, independent of the sell bit.
		int flags = this.getFlags();
		boolean isSell = (flags & 8) == 8;
		boolean isDone = (flags & 4) == 4;

		// if flags are 0, this offer slot is empty and not in use
		if (flags == 0)
		{
			return GrandExchangeOfferState.EMPTY;
		}

		// if cancelled
		if (isDone && this.getQuantitySold() < this.getTotalQuantity())
		{
			return isSell ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		}

		if (isSell)
		{
			if (isDone)
			{
				return GrandExchangeOfferState.SOLD;
			}
			else
			{
				return GrandExchangeOfferState.SELLING;
			}
		}
		else
		{
			if (isDone)
			{
				return GrandExchangeOfferState.BOUGHT;
			}
			else
			{
				return GrandExchangeOfferState.BUYING;
			}
		}
	}

	public static int checkSellFlag(ExchangeOffer offer) {
		return ((offer.flags & 8) == 8) ? 1 : 0;
	}

	public int isSellOffer() {
		return (this.flags & 8) == 8 ? 1 : 0;
	}

	void updateSellFlag(int value) {
		this.flags = (byte) (this.flags & -9);
		if (1 == value) {
			this.flags |= 8;
		}

	}

	void setStateBits(int value) {
		this.flags = (byte)(this.flags & -8);
		this.flags = (byte)(this.flags | value & 7);
	}

	public static void setSellFlagStatic(ExchangeOffer offer, int value) {
		if (offer == null)
		{
			offer.updateSellFlag(value);
		}
		offer.flags = (byte) (offer.flags & -9);
		if (1 == value) {
			offer.flags |= 8;
		}
	}

	public static void setSellFlagChecked(ExchangeOffer offer, int value, byte check) {
		if (offer == null)
		{
			offer.applySellFlag(value, check);
			return;
		}
		try {
			// The sell bit is cleared before the check, so when value is 1 and check is 13 or
			// less, the exception leaves the offer marked as a buy.
			offer.flags = (byte) (offer.flags & -9);
			if (1 == value) {
				if (check <= 13) {
					throw new IllegalStateException();
				}

				offer.flags = (byte) (offer.flags | 8);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.as(" + ')');
		}
	}

	void applySellFlag(int value, byte unused) {
		try {
			this.flags = (byte) (this.flags & -9);
			if (1 == value) {
				if (unused <= 13) {
					throw new IllegalStateException();
				}

				this.flags = (byte) (this.flags | 8);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qz.as(" + ')');
		}
	}
}
