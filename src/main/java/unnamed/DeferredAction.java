/*
 * Forwards a stored packet and version to a TaskScheduler through the Callable interface, and
 * holds three static client helpers that use no instance state. Each of call, invoke, execute and
 * runTask passes the same packet and version to TaskScheduler.process and returns null; they
 * differ only in the constant third argument. foldAccent maps Latin-1 accented letters, plus three
 * letters above that range, to plain ASCII. processMenuClick turns a menu click into a
 * MenuOptionClicked event, an optional callback and, for most action codes, an outgoing packet
 * written with the connection's cipher. refreshSelection sets UpdateQueue.status from the client's
 * queue flag and the queue's contents.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.runelite.api.events.MenuOptionClicked;

/**
 * Instances are immutable after construction: the scheduler, packet and version are final, so each
 * invocation of any entry point hands the same pair to the scheduler.
 */
class DeferredAction implements Callable
{
	/**
	 * Passed unchanged as the second argument of every TaskScheduler.process call made by this
	 * instance.
	 */
	final int version;
	/**
	 * Receiver of every forwarding call; the constructor does not check it, so a null here
	 * surfaces only when an entry point runs.
	 */
	final TaskScheduler taskScheduler;
	static int sequence;
	static final int MAX_PENDING = 16;
	/**
	 * Passed unchanged as the first argument of every TaskScheduler.process call made by this
	 * instance.
	 */
	final PacketWriter packet;
	static final int STATE_READY = 1;
	public static final int FLAG_THREE = 3;
	static Asset pendingQueue;

	// Folds accented Latin letters to their plain ASCII form; guard must be 3
	static char foldAccent(final char c, final ClientApp app, final byte guard) {
		try {
			if (c >= '\u00c0') {
				if (guard != 3) {
					throw new IllegalStateException();
				}
				if (c <= '\u00ff') {
					if (guard != 3) {
						throw new IllegalStateException();
					}
					if (c >= '\u00c0') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00c6') {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'A';
						}
					}
					if (c == '\u00c7') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'C';
					}
					if (c >= '\u00c8' && c <= '\u00cb') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'E';
					}
					if (c >= '\u00cc') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00cf') {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'I';
						}
					}
					if ('\u00d1' == c && app != ClientApp.tildePreserving) {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'N';
					}
					if (c >= '\u00d2' && c <= '\u00d6') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'O';
					}
					if (c >= '\u00d9') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00dc') {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'U';
						}
					}
					if ('\u00dd' == c) {
						return 'Y';
					}
					// The sharp s folds to the single lowercase letter 's', not a two-letter
					// sequence, so the output stays one char per input char.
					if ('\u00df' == c) {
						return 's';
					}
					if (c >= '\u00e0' && c <= '\u00e6') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'a';
					}
					if (c == '\u00e7') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'c';
					}
					if (c >= '\u00e8') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00eb') {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'e';
						}
					}
					if (c >= '\u00ec') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00ef') {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'i';
						}
					}
					if (c == '\u00f1') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (app != ClientApp.tildePreserving) {
							if (guard != 3) {
								throw new IllegalStateException();
							}
							return 'n';
						}
					}
					if (c >= '\u00f2') {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						if (c <= '\u00f6') {
							return 'o';
						}
					}
					if (c >= '\u00f9' && c <= '\u00fc') {
						return 'u';
					}
					if ('\u00fd' == c) {
						return 'y';
					}
					if (guard != 3) {
						throw new IllegalStateException();
					}
					if ('\u00ff' == c) {
						if (guard != 3) {
							throw new IllegalStateException();
						}
						return 'y';
					}
				}
			}
			if (c == '\u0152') {
				if (guard != 3) {
					throw new IllegalStateException();
				}
				return 'O';
			}
			if (c == '\u0153') {
				if (guard != 3) {
					throw new IllegalStateException();
				}
				return 'o';
			}
			if (c == '\u0178') {
				if (guard != 3) {
					throw new IllegalStateException();
				}
				return 'Y';
			}
			return c;
		}
		catch (RuntimeException exception) {
			// Any RuntimeException, including the guard failures above, is rethrown as whatever
			// ErrorWrapper.wrap builds, tagged with a short label naming this method.
			throw ErrorWrapper.wrap(exception, "fy.ab(" + ')');
		}
	}

	@Override
	public Object call() {
		try {
			this.taskScheduler.process(this.packet, this.version, -1400458106);
			return null;
		}
		catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "fy.call(" + ')');
		}
	}

	/**
	 * Same forwarding as call but with a different constant third argument and no exception
	 * wrapping.
	 */
	public Object invoke() {
		this.taskScheduler.process(this.packet, this.version, 1114142849);
		return null;
	}
	
	/**
	 * Resolves the clicked entry, publishes it, then dispatches on the action code. Most branches
	 * set the click cross from the mouse position and the walk destination from param0/param1,
	 * then write one packet. Dispatch still runs when no entry is found; it then uses the raw
	 * arguments. Action codes with no branch send nothing but still reach the selection cleanup at
	 * the end.
	 */
	public static final void processMenuClick(int param0, int param1, int action, int identifier, int itemId, int worldId, String option, String target, int mouseX, int mouseY, byte unused) {
		// The lookup matches on all eight values plus option and target, so a menu rebuilt since
		// the click was made can yield null here.
		MenuEntry entry = client.findMenuEntry(client.menu, param0, param1, action, identifier, itemId, worldId, option, target);
		boolean matchesPending = false;
		if (NpcDefinition.pendingEntry != null) {
			// Option and target are compared with ==, that is by String reference, so the pending
			// entry counts as a match only when it holds the very String objects passed in.
			matchesPending = NpcDefinition.pendingEntry.actionType() == action && NpcDefinition.pendingEntry.identifier() == identifier && NpcDefinition.pendingEntry.option() == option && NpcDefinition.pendingEntry.target() == target && NpcDefinition.pendingEntry.param0() == param0 && NpcDefinition.pendingEntry.param1() == param1 && NpcDefinition.pendingEntry.itemId() == itemId && NpcDefinition.pendingEntry.worldId() == worldId;
		}

		// The clicked entry is no longer in the menu: rebuild it from the pending one
		if (entry == null && matchesPending) {
			// Appends a new slot while the menu holds fewer than 500 entries and bumps the count;
			// at 500 or more, slot 0 is overwritten instead. Example: a stored count that reads
			// back as 12 gives slot 12 and a count of 13. The count is read through one multiplier
			// and written back through another, so both must stay paired.
			int slot;
			if (client.menu.count * -1208434705 < 500) {
				slot = client.menu.count * -1208434705;
				client.menu.count = ((slot + 1) * 1273909007);
			}
			else {
				slot = 0;
			}

			// The menu keeps its entries as parallel arrays indexed by slot; every array is
			// written so that no value from an earlier occupant of the slot remains.
			client.menu.actions[slot] = action;
			client.menu.identifiers[slot] = identifier;
			client.menu.options[slot] = option;
			client.menu.targets[slot] = target;
			client.menu.param0s[slot] = param0;
			client.menu.param1s[slot] = param1;
			client.menu.itemIds[slot] = itemId;
			client.menu.worldIds[slot] = worldId;
			client.menu.forceLeftClicks[slot] = false;
			client.menu.attachments[slot] = null;
			// The MenuEntry wrapper for a slot is created lazily and then reused, so a slot that
			// already had a wrapper keeps the same object.
			entry = client.menu.entries[slot];
			if (entry == null) {
				entry = client.menu.entries[slot] = new MenuEntry(client.menu, slot);
			}
			// Copying the pending entry's callback lets the rebuilt entry run the same click
			// handler the original would have run.
			entry.callback = NpcDefinition.pendingEntry.clickCallback;
		}

		if (entry == null) {
			// A click reported at -1,-1 on both axes is dropped from the log; any other position
			// logs a warning. Neither case returns, so dispatch below still proceeds.
			if (mouseX != -1 || mouseY != -1) {
				client.log.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, identifier, param0, param1, worldId);
			}

		}
		else {
			client.log.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, identifier, param0, param1, worldId);
			// The event is posted before the entry's own callback runs, and the consumed flag is
			// checked only after both, so the callback runs even for a consumed click.
			MenuOptionClicked clicked = new MenuOptionClicked(entry);
			ClientApp.instance.getCallbacks().post(clicked);
			if (entry.callback != null) {
				try {
					entry.callback.accept(entry);
				}
				catch (Exception exception) {
					// Exceptions from a callback are logged and swallowed, so a failing handler
					// cannot stop the event check or the dispatch.
					client.log.warn("exception in menu callback", exception);
				}
			}

			if (clicked.isConsumed()) {
				return;
			}

			// param0, param1 and identifier are re-read from the entry after the event and
			// callback, so the packets below carry the entry's current values. Action, option,
			// target, itemId and worldId keep the values passed in.
			param0 = entry.getParam0();
			param1 = entry.getParam1();
			identifier = entry.getIdentifier();
		}

		int menuAction = action;
		// Constant guard; the checks against zero never return
		int guard = -29;

		// The world id selects the entity list. When it is null, nothing below runs: no packet, no
		// selection cleanup and no tile offset.
		EntityList entityList = client.locationManager.getLocationByIndex(worldId, -1524356574);
		if (null != entityList) {
			// baseX and baseY are added to param0 and param1 in tile-based packets, such as object
			// and ground-item ops. The destination fields store the bare param values.
			int baseX = entityList.x * -793021063;
			int baseY = entityList.y * -1567916071;
			NodeTable npcs = entityList.npcs;
			NodeTable players = entityList.players;
			// Codes from 2000 upward are handled as their value minus 2000, so 2003 takes the same
			// branch as 3. Codes between 1000 and 1999 are not shifted.
			if (menuAction >= 2000) {
				menuAction -= 2000;
			}

			if (menuAction == 6) {
				if (guard == 0) {
					return;
				}

				// The same four cross assignments open most branches: position from the mouse, a
				// shared colour constant and a reset state. Only action 60 uses a different
				// colour.
				client.crossX = (mouseX * -2093458865);
				client.crossY = (mouseY * -927247941);
				client.crossColor = (-584815014);
				client.crossState = (0);
				client.destinationX = (param0 * -646711955);
				client.destinationY = (param1 * -520301339);
				OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.OBJECT_OP4, client.connection.cipher, 2121443467);
				outgoing.buffer.writeShortAdd(identifier, 1746555798);
				outgoing.buffer.writeShortAdd(param0 + baseX, -1319292545);
				// The flag byte is 1 while keyboard key 82 reads as down and 0 otherwise; the same
				// expression recurs in most packets below, each time with its own byte transform.
				outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1143050534);
				PacketWriter.writeShortAlt(outgoing.buffer, param1 + baseY, 1644731210);
				PacketSender.send(client.connection, outgoing, (byte) -41);
			}

			// Action 25 is the only branch outside the else block, so it skips the trailing
			// item-selection reset and the clearSelectionAfterClick step that every other code
			// reaches.
			if (menuAction == 25) {
				ChunkHolder widget = ComponentTypes.components.lookup(param1, param0, 825939171);
				if (null != widget) {
					Selection.clear((byte) 25);
					// Selection is cleared before the target mode is entered; the mask comes from
					// the widget's flags, and itemId travels with the target.
					TargetSelector.enter(param1, param0, TargetFlags.targetMask(WidgetFlags.of(widget, -1846026221), -1188197930), itemId, (byte) -88);
					client.itemSelectionState = 0;
					client.selectedSpellAction = WidgetActions.selectedAction(widget, 1099481487);
					// A widget without a selected action falls back to TextConstants.defaultText,
					// so selectedSpellAction is never left null after this branch.
					if (null == client.selectedSpellAction) {
						client.selectedSpellAction = TextConstants.defaultText;
					}

					// A custom name gets only a trailing colour tag; the plain name is wrapped in
					// an opening tag and a closing tag.
					if (widget.hasCustomName) {
						client.selectedSpellName = widget.customName + ColorTags.tag(16777215, 632848319);
					}
					else {
						client.selectedSpellName = ColorTags.tag(65280, 2119987813) + widget.name + ColorTags.tag(16777215, 1461677929);
					}
				}
			}
			else {
				if (menuAction == 1003) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					// Examine sends no destination; it sets only the cross. If the NPC index is
					// absent from the table, nothing is sent.
					Npc npc = (Npc)NodeTable.get(npcs, identifier);
					if (null != npc) {
						if (guard == 0) {
							return;
						}

						NpcDefinition definition = npc.definition;
						// An NPC with transforms is examined through its transformed definition.
						// When transform yields null, no packet is written.
						if (null != definition.transforms) {
							definition = definition.transform(62408377);
						}

						if (null != definition) {
							OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.EXAMINE_NPC, client.connection.cipher, 1171709765);
							outgoing.buffer.writeShortAdd(definition.id * -1552593921, -2012110802);
							PacketSender.send(client.connection, outgoing, (byte) -71);
						}
					}
				}

				// Player and NPC branches first check their table for the identifier, so an index
				// with no live entity sends nothing and leaves the cross unchanged.
				if (menuAction == 50 && (Player)NodeTable.get(players, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP7, client.connection.cipher, 1250645485);
					outgoing.buffer.writeShortLE(identifier, (byte) -1);
					outgoing.buffer.writeByteNeg((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), (byte) 38);
					PacketSender.send(client.connection, outgoing, (byte) -45);
				}

				if (menuAction == 15) {
					if (guard == 0) {
						return;
					}

					if ((Player)NodeTable.get(players, identifier) != null) {
						client.crossX = (mouseX * -2093458865);
						client.crossY = (mouseY * -927247941);
						client.crossColor = (-584815014);
						client.crossState = (0);
						client.destinationX = (param0 * -646711955);
						client.destinationY = (param1 * -520301339);
						OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.TARGET_ON_PLAYER, client.connection.cipher, 1532816295);
						PacketWriter.writeShortAlt(outgoing.buffer, identifier, 1392978186);
						// Target-on packets carry the active spell's child index, widget id and
						// item id, each read through its own multiplier.
						outgoing.buffer.writeShort(1974251651 * client.spellChildIndex, (byte) 11);
						outgoing.buffer.writeIntME(SpellSelection.widgetId * -284803483, 422926177);
						outgoing.buffer.writeByteSub((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 839355854);
						outgoing.buffer.writeShortLE(client.spellItemId * -589928191, (byte) -113);
						PacketSender.send(client.connection, outgoing, (byte) -100);
					}
				}

				if (47 == menuAction && (Player)NodeTable.get(players, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP4, client.connection.cipher, -806337650);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1610394639);
					PacketWriter.writeShortAlt(outgoing.buffer, identifier, 1961182143);
					PacketSender.send(client.connection, outgoing, (byte) -15);
				}

				// After the button packet, a widget whose first script starts with opcode 5 gets
				// its varp set to scriptValues[0]. Both change hooks run only when the stored
				// value actually differs.
				if (29 == menuAction) {
					if (guard == 0) {
						return;
					}

					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WIDGET_BUTTON, client.connection.cipher, -2065227332);
					outgoing.buffer.writeInt(param1, (byte) 48);
					PacketSender.send(client.connection, outgoing, (byte) -31);
					ChunkHolder widget = ComponentFinder.find(ComponentTypes.components, param1, 1515832114);
					if (null != widget && null != widget.scripts && 5 == widget.scripts[0][0]) {
						int varp = widget.scripts[0][1];
						if (widget.scriptValues[0] != BitPacking.secondaryData[varp]) {
							BitPacking.secondaryData[varp] = widget.scriptValues[0];
							client.onVarpChanged(varp);
							VarpEvents.changed(varp, 1752518180);
						}
					}
				}

				// Runs only while no continue widget is pending. The dialog is resumed and the
				// widget then recorded, so a second click is ignored until continueWidget is
				// cleared again.
				if (30 == menuAction && null == client.continueWidget) {
					DialogContinue.resume(param1, param0, 1851975024);
					client.continueWidget = ComponentTypes.components.lookup(param1, param0, 1272418124);
					WidgetInvalidator.invalidate(client.continueWidget, (byte) 2);
				}

				if (21 == menuAction) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.GROUND_ITEM_OP4, client.connection.cipher, 1606789708);
					outgoing.buffer.writeShort(param0 + baseX, (byte) 11);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					outgoing.buffer.writeByteSub(ctrlFlag, -1384276091);
					outgoing.buffer.writeShort(param1 + baseY, (byte) 11);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					PacketSender.send(client.connection, outgoing, (byte) -64);
				}

				// Closes the interface locally; no packet is written in this branch.
				if (menuAction == 26) {
					InterfaceCloser.close(-1775443399);
				}

				if (9 == menuAction) {
					if (guard == 0) {
						return;
					}

					if ((Npc)NodeTable.get(npcs, identifier) != null) {
						if (guard == 0) {
							return;
						}

						client.crossX = (mouseX * -2093458865);
						client.crossY = (mouseY * -927247941);
						client.crossColor = (-584815014);
						client.crossState = (0);
						client.destinationX = (param0 * -646711955);
						client.destinationY = (param1 * -520301339);
						OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.NPC_OP1, client.connection.cipher, -1864401916);
						outgoing.buffer.writeShort(identifier, (byte) 11);
						outgoing.buffer.writeByteSub((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 918413969);
						PacketSender.send(client.connection, outgoing, (byte) -38);
					}
				}

				if (menuAction == 48 && (Player)NodeTable.get(players, identifier) != null) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP5, client.connection.cipher, -1030600374);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					outgoing.buffer.writeByteAdd(ctrlFlag, -686362766);
					outgoing.buffer.writeShortLE(identifier, (byte) -79);
					PacketSender.send(client.connection, outgoing, (byte) -34);
				}

				if (44 == menuAction && (Player)NodeTable.get(players, identifier) != null) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP1, client.connection.cipher, -843586832);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -750194851);
					PacketSender.send(client.connection, outgoing, (byte) -33);
				}

				if (menuAction == 1) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					// Item-on packets carry the currently selected widget id, slot and item id
					// alongside the target's identifier and offset coordinates.
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.ITEM_ON_OBJECT, client.connection.cipher, 1103683980);
					PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 1768479535);
					outgoing.buffer.writeShortLE(param0 + baseX, (byte) 6);
					outgoing.buffer.writeShortAdd(identifier, -380253528);
					outgoing.buffer.writeInt(SelectedWidget.id * -1120464947, (byte) 73);
					outgoing.buffer.writeShortLE(-608853119 * SelectedSlot.slot, (byte) -97);
					outgoing.buffer.writeShort(SelectedItem.id * -671200035, (byte) 11);
					outgoing.buffer.writeShortAdd(param1 + baseY, -197963442);
					PacketSender.send(client.connection, outgoing, (byte) -81);
				}

				if (menuAction == 17) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.TARGET_ON_GROUND_ITEM, client.connection.cipher, -400459021);
					outgoing.buffer.writeShort(client.spellItemId * -589928191, (byte) 11);
					outgoing.buffer.writeShortLE(param1 + baseY, (byte) -122);
					PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -817123004);
					PacketWriter.writeShortAlt(outgoing.buffer, param0 + baseX, 1785022194);
					outgoing.buffer.writeShortLE(identifier, (byte) -18);
					outgoing.buffer.writeIntLE(SpellSelection.widgetId * -284803483, -1068417878);
					PacketWriter.writeShortAlt(outgoing.buffer, client.spellChildIndex * 1974251651, 1563199945);
					PacketSender.send(client.connection, outgoing, (byte) -21);
				}

				if (3 == menuAction) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.OBJECT_OP1, client.connection.cipher, 2072238712);
					outgoing.buffer.writeShortAdd(identifier, 620869712);
					PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 350620286);
					outgoing.buffer.writeShort(param0 + baseX, (byte) 11);
					outgoing.buffer.writeShortAdd(param1 + baseY, 75320082);
					PacketSender.send(client.connection, outgoing, (byte) -61);
				}

				if (menuAction == 22) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.GROUND_ITEM_OP5, client.connection.cipher, 225493903);
					outgoing.buffer.writeShortAdd(param1 + baseY, -354603464);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					PacketWriter.writeShortAlt(outgoing.buffer, param0 + baseX, 2102394137);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					PacketWriter.writeByteAlt(outgoing.buffer, ctrlFlag, -865801066);
					PacketSender.send(client.connection, outgoing, (byte) -53);
				}

				if (45 == menuAction && (Player)NodeTable.get(players, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP2, client.connection.cipher, 1288478577);
					outgoing.buffer.writeShortAdd(identifier, 1318257349);
					outgoing.buffer.writeByteNeg((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), (byte) -49);
					PacketSender.send(client.connection, outgoing, (byte) -57);
				}

				if (20 == menuAction) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.GROUND_ITEM_OP3, client.connection.cipher, 579508072);
					PacketWriter.writeShortAlt(outgoing.buffer, param1 + baseY, 1089915712);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1110410431);
					outgoing.buffer.writeShortLE(param0 + baseX, (byte) -24);
					PacketWriter.writeShortAlt(outgoing.buffer, identifier, 1782790536);
					PacketSender.send(client.connection, outgoing, (byte) -25);
				}

				if (46 == menuAction && (Player)NodeTable.get(players, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP3, client.connection.cipher, -523155872);
					PacketWriter.writeShortAlt(outgoing.buffer, identifier, 1574888134);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					PacketWriter.writeByteAlt(outgoing.buffer, ctrlFlag, 823524993);
					PacketSender.send(client.connection, outgoing, (byte) -85);
				}

				if (menuAction == 7 && null != (Npc)NodeTable.get(npcs, identifier)) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);

					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.ITEM_ON_NPC, client.connection.cipher, -815325868);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					PacketWriter.writeIntAlt(outgoing.buffer, SelectedWidget.id * -1120464947, -1227579655);
					outgoing.buffer.writeShortLE(SelectedItem.id * -671200035, (byte) -94);
					outgoing.buffer.writeShortAdd(-608853119 * SelectedSlot.slot, 1267597712);
					PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 712219814);
					PacketSender.send(client.connection, outgoing, (byte) -92);
				}

				if (menuAction == 13 && null != (Npc)NodeTable.get(npcs, identifier)) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.NPC_OP5, client.connection.cipher, 755240778);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					outgoing.buffer.writeByteNeg((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), (byte) -112);
					PacketSender.send(client.connection, outgoing, (byte) -12);
				}

				if (11 == menuAction && (Npc)NodeTable.get(npcs, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.NPC_OP3, client.connection.cipher, -1191658904);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					outgoing.buffer.writeByteSub(ctrlFlag, -1581759534);
					PacketSender.send(client.connection, outgoing, (byte) -64);
				}

				// Unlike other branches, this one uses its own cross colour, sets no destination
				// and starts an interaction timer aimed at the identifier, which the packet also
				// carries.
				if (menuAction == 60) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (1855076141);
					client.crossState = (0);
					client.interactTargetId = (identifier * -364963413);
					client.interactTimer = (821479462);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.IDENTIFIER_OP, client.connection.cipher, -1136046886);
					outgoing.buffer.writeByteNeg(identifier, (byte) 49);
					PacketSender.send(client.connection, outgoing, (byte) -77);
				}

				if (10 == menuAction && (Npc)NodeTable.get(npcs, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.NPC_OP2, client.connection.cipher, 404100364);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -753558843);
					outgoing.buffer.writeShortLE(identifier, (byte) -59);
					PacketSender.send(client.connection, outgoing, (byte) -27);
				}

				if (4 == menuAction) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.OBJECT_OP2, client.connection.cipher, 521225719);
					PacketWriter.writeShortAlt(outgoing.buffer, param0 + baseX, 1317878962);
					outgoing.buffer.writeShortAdd(identifier, 505109273);
					PacketWriter.writeShortAlt(outgoing.buffer, param1 + baseY, 1838380824);
					outgoing.buffer.writeByteNeg((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), (byte) -118);
					PacketSender.send(client.connection, outgoing, (byte) -109);
				}

				if (1001 == menuAction) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.OBJECT_OP5, client.connection.cipher, -1931003641);
					outgoing.buffer.writeShortAdd(identifier, -1336817590);
					PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -723501777);
					outgoing.buffer.writeShortLE(param1 + baseY, (byte) -116);
					outgoing.buffer.writeShortAdd(param0 + baseX, 313347400);
					PacketSender.send(client.connection, outgoing, (byte) -20);
				}

				if (menuAction == 1002) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.EXAMINE_OBJECT, client.connection.cipher, -1400594354);
					outgoing.buffer.writeShortAdd(identifier, -569629025);
					PacketSender.send(client.connection, outgoing, (byte) -3);
				}

				if (58 == menuAction) {
					if (guard == 0) {
						return;
					}

					ChunkHolder widget = ComponentTypes.components.lookup(param1, param0, 1358428780);
					if (widget != null) {
						if (guard == 0) {
							return;
						}

						// The widget's onTargetEnter script runs before the packet is sent, with
						// the identifier as op index and the target text as name, so its effects
						// come first.
						if (null != widget.onTargetEnter) {
							ScriptEvent event = new ScriptEvent();
							event.source = widget;
							event.opIndex = (identifier * -238132283);
							event.targetName = target;
							event.args = widget.onTargetEnter;
							ScriptRunner.run(event, (byte) 1);
						}

						OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.TARGET_ON_WIDGET, client.connection.cipher, 1279716500);
						outgoing.buffer.writeShortLE(itemId, (byte) -39);
						outgoing.buffer.writeIntLE(param1, -1018152729);
						PacketWriter.writeShortAlt(outgoing.buffer, -589928191 * client.spellItemId, 1112966741);
						outgoing.buffer.writeShortLE(param0, (byte) -50);
						outgoing.buffer.writeIntLE(-284803483 * SpellSelection.widgetId, 197936348);
						PacketWriter.writeShortAlt(outgoing.buffer, client.spellChildIndex * 1974251651, 1171480901);
						PacketSender.send(client.connection, outgoing, (byte) -68);
					}
				}

				if (menuAction == 2) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.TARGET_ON_OBJECT, client.connection.cipher, 314762217);
					outgoing.buffer.writeByteSub((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), 245053869);
					outgoing.buffer.writeShort(1974251651 * client.spellChildIndex, (byte) 11);
					outgoing.buffer.writeShort(param0 + baseX, (byte) 11);
					outgoing.buffer.writeShortLE(identifier, (byte) 1);
					outgoing.buffer.writeShortAdd(param1 + baseY, -647375105);
					outgoing.buffer.writeShort(-589928191 * client.spellItemId, (byte) 11);
					outgoing.buffer.writeIntLE(SpellSelection.widgetId * -284803483, -474843794);
					PacketSender.send(client.connection, outgoing, (byte) -125);
				}

				// Walking writes no packet here. It either calls walkAlternate or sets the scene's
				// walk-requested flag, chosen by client.alternateWalk.
				if (23 == menuAction) {
					if (client.alternateWalk) {
						entityList.scene.walkAlternate();
					}
					else {
						entityList.scene.setWalkRequested(true);
					}
				}

				if (menuAction == 18) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.GROUND_ITEM_OP1, client.connection.cipher, 1351239274);
					int ctrlFlag;
					if (client.keyboard.isKeyDown(82, -618438564)) {
						if (guard == 0) {
							return;
						}
						ctrlFlag = 1;
					}
					else {
						ctrlFlag = 0;
					}
					outgoing.buffer.writeByteNeg(ctrlFlag, (byte) -87);
					outgoing.buffer.writeShort(param1 + baseY, (byte) 11);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					outgoing.buffer.writeShortAdd(param0 + baseX, -1711932171);
					PacketSender.send(client.connection, outgoing, (byte) -14);
				}

				if (menuAction == 51 && (Player)NodeTable.get(players, identifier) != null) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP8, client.connection.cipher, -1432639561);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1253551452);
					outgoing.buffer.writeShortLE(identifier, (byte) -108);
					PacketSender.send(client.connection, outgoing, (byte) -52);
				}

				if (5 == menuAction) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.OBJECT_OP3, client.connection.cipher, -500067113);
					outgoing.buffer.writeShort(param1 + baseY, (byte) 11);
					outgoing.buffer.writeByteNeg((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), (byte) -20);
					outgoing.buffer.writeShortLE(param0 + baseX, (byte) -106);
					outgoing.buffer.writeShortLE(identifier, (byte) -116);
					PacketSender.send(client.connection, outgoing, (byte) -39);
				}

				if (menuAction == 14 && null != (Player)NodeTable.get(players, identifier)) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.ITEM_ON_PLAYER, client.connection.cipher, 1461974817);
					outgoing.buffer.writeShortAdd(SelectedItem.id * -671200035, -1600622482);
					PacketWriter.writeShortAlt(outgoing.buffer, identifier, 1207538006);
					outgoing.buffer.writeInt(-1120464947 * SelectedWidget.id, (byte) 38);
					PacketWriter.writeShortAlt(outgoing.buffer, SelectedSlot.slot * -608853119, 1815988632);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -972342635);
					PacketSender.send(client.connection, outgoing, (byte) -116);
				}

				if (28 == menuAction) {
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WIDGET_BUTTON, client.connection.cipher, 2015798726);
					outgoing.buffer.writeInt(param1, (byte) 59);
					PacketSender.send(client.connection, outgoing, (byte) -6);
					ChunkHolder widget = ComponentFinder.find(ComponentTypes.components, param1, 2146193498);
					if (widget != null && widget.scripts != null && 5 == widget.scripts[0][0]) {
						int varp = widget.scripts[0][1];
						// Toggle the varp between 0 and 1
						BitPacking.secondaryData[varp] = 1 - BitPacking.secondaryData[varp];
						client.onVarpChanged(varp);
						VarpEvents.changed(varp, 2024026611);
					}
				}

				if (1008 != menuAction && guard == 0) {
					return;
				}

				if (1008 == menuAction || 1009 == menuAction || 1010 == menuAction || menuAction == 1011 || menuAction == 1012) {
					// param0 and param1 are wrapped in fresh IntValue objects that are not kept,
					// so anything the handler writes into them is not read back.
					WorldEntityOps.handler.onMenuAction(menuAction, identifier, new IntValue(param0), new IntValue(param1), -1835356280);
				}

				if (menuAction == 24) {
					ChunkHolder widget = ComponentFinder.find(ComponentTypes.components, param1, -787345945);
					if (widget != null) {
						boolean confirmed = true;
						// A positive confirm mode routes the click through WidgetConfirm.confirm,
						// and the button packet is sent only when it returns true. A mode of zero
						// or below sends directly.
						if (widget.confirmMode * -690426589 > 0) {
							if (guard == 0) {
								return;
							}

							confirmed = WidgetConfirm.confirm(widget, -1061158720);
						}

						if (confirmed) {
							OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WIDGET_BUTTON, client.connection.cipher, 873627803);
							outgoing.buffer.writeInt(param1, (byte) 119);
							PacketSender.send(client.connection, outgoing, (byte) -66);
						}
					}
				}

				if (menuAction == 8) {
					if (guard == 0) {
						return;
					}

					if (null != (Npc)NodeTable.get(npcs, identifier)) {
						client.crossX = (mouseX * -2093458865);
						client.crossY = (mouseY * -927247941);
						client.crossColor = (-584815014);
						client.crossState = (0);
						client.destinationX = (param0 * -646711955);
						client.destinationY = (param1 * -520301339);
						OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.TARGET_ON_NPC, client.connection.cipher, -1956806701);
						outgoing.buffer.writeShortLE(1974251651 * client.spellChildIndex, (byte) -82);
						outgoing.buffer.writeIntME(-284803483 * SpellSelection.widgetId, -2092977117);
						outgoing.buffer.writeShort(-589928191 * client.spellItemId, (byte) 11);
						outgoing.buffer.writeShortAdd(identifier, -657126883);
						PacketWriter.writeByteAlt(outgoing.buffer, (client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1731937329);
						PacketSender.send(client.connection, outgoing, (byte) -40);
					}
				}

				if (49 == menuAction) {
					if (guard == 0) {
						return;
					}

					if ((Player)NodeTable.get(players, identifier) != null) {
						client.crossX = (mouseX * -2093458865);
						client.crossY = (mouseY * -927247941);
						client.crossColor = (-584815014);
						client.crossState = (0);
						client.destinationX = (param0 * -646711955);
						client.destinationY = (param1 * -520301339);
						OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.PLAYER_OP6, client.connection.cipher, 1340480816);
						outgoing.buffer.writeShortLE(identifier, (byte) -89);
						outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -2096682100);
						PacketSender.send(client.connection, outgoing, (byte) -69);
					}
				}

				if (1004 == menuAction) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.EXAMINE_GROUND_ITEM, client.connection.cipher, -2014471075);
					outgoing.buffer.writeShort(param0 + baseX, (byte) 11);
					outgoing.buffer.writeShortAdd(param1 + baseY, -353106362);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					PacketSender.send(client.connection, outgoing, (byte) -31);
				}

				if (menuAction == 19) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.GROUND_ITEM_OP2, client.connection.cipher, -1853669101);
					PacketWriter.writeShortAlt(outgoing.buffer, param0 + baseX, 1490106919);
					outgoing.buffer.writeShort(param1 + baseY, (byte) 11);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1287574600);
					outgoing.buffer.writeShortAdd(identifier, 1408048491);
					PacketSender.send(client.connection, outgoing, (byte) -89);
				}

				if (menuAction == 12 && null != (Npc)NodeTable.get(npcs, identifier)) {
					if (guard == 0) {
						return;
					}

					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.NPC_OP4, client.connection.cipher, -1760906604);
					PacketWriter.writeShortAlt(outgoing.buffer, identifier, 2003745362);
					outgoing.buffer.writeByteSub((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1217547380);
					PacketSender.send(client.connection, outgoing, (byte) -102);
				}

				if (16 == menuAction) {
					client.crossX = (mouseX * -2093458865);
					client.crossY = (mouseY * -927247941);
					client.crossColor = (-584815014);
					client.crossState = (0);
					client.destinationX = (param0 * -646711955);
					client.destinationY = (param1 * -520301339);
					OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.ITEM_ON_GROUND_ITEM, client.connection.cipher, -1389501131);
					outgoing.buffer.writeShortLE(param1 + baseY, (byte) -124);
					outgoing.buffer.writeShortAdd(-608853119 * SelectedSlot.slot, 1970435311);
					outgoing.buffer.writeShortAdd(SelectedItem.id * -671200035, 516627237);
					outgoing.buffer.writeShortLE(param0 + baseX, (byte) 3);
					outgoing.buffer.writeShort(identifier, (byte) 11);
					outgoing.buffer.writeIntME(-1120464947 * SelectedWidget.id, 53984088);
					outgoing.buffer.writeByteAdd((client.keyboard.isKeyDown(82, -618438564) ? 1 : 0), -1093346827);
					PacketSender.send(client.connection, outgoing, (byte) -124);
				}

				// Component ops run only when the component for param1/param0 exists; codes 57 and
				// 1007 share this path.
				if ((menuAction == 57 || menuAction == 1007) && ComponentTypes.components.lookup(param1, param0, 1369383496) != null) {
					WidgetOps.invoke(identifier, param1, param0, itemId, target, -1495202470);
				}

				// Any nonzero item-selection state is reset after every dispatched click except
				// action 25, and the selected widget is handed to WidgetInvalidator.
				if (0 != -1067017605 * client.itemSelectionState) {
					client.itemSelectionState = 0;
					WidgetInvalidator.invalidate(ComponentFinder.find(ComponentTypes.components, -1120464947 * SelectedWidget.id, 116855259), (byte) 2);
				}

				// Selection clearing here is opt-in through the client flag; action 25 clears it
				// unconditionally before entering target mode instead.
				if (client.clearSelectionAfterClick) {
					Selection.clear((byte) 115);
				}

			}
		}
	}

	public Object execute() {
		// Same forwarding as call with its own constant third argument; exceptions propagate
		// unwrapped.
		this.taskScheduler.process(this.packet, this.version, -1758549995);
		return null;
	}

	public Object runTask() {
		// Same forwarding as call with its own constant third argument; exceptions propagate
		// unwrapped.
		this.taskScheduler.process(this.packet, this.version, -1137981097);
		return null;
	}

	/**
	 * Stores the three collaborators without checks; the version is kept as given and passed
	 * through on every process call.
	 */
	DeferredAction(final TaskScheduler taskScheduler, final PacketWriter packet, final int version) {
		super();
		this.taskScheduler = taskScheduler;
		this.packet = packet;
		this.version = version;
	}

	static void refreshSelection(final int guard) {
		// Status becomes the fixed nonzero constant only when queueing is enabled, the entry list
		// exists, it is non-empty and the guard exceeds the threshold. Disabled queueing, a null
		// list or an empty list all end at status 0.
		try {
			if (client.queueEnabled) {
				// With a guard at or below the threshold, an enabled queue throws here. A disabled
				// queue skips this test and still sets status 0.
				if (guard <= 2015045408) {
					throw new IllegalStateException();
				}
				if (null != UpdateQueue.entries) {
					if (guard <= 2015045408) {
						throw new IllegalStateException();
					}
					if (!UpdateQueue.entries.isEmpty()) {
						if (guard <= 2015045408) {
							// This branch returns without touching status, so the previous value
							// stays in place for a non-empty queue when the guard is too low.
							return;
						}
						UpdateQueue.status = 1689206687;
						return;
					}
				}
			}
			UpdateQueue.status = 0;
		}
		catch (RuntimeException ex) {
			// Runtime failures, including the guard exceptions above, are rethrown through
			// ErrorWrapper.wrap with this method's label.
			throw ErrorWrapper.wrap(ex, "fy.as(" + ')');
		}
	}
}
