/*
 * Plays the ambient sound of one rectangular area in a world view. Each update measures how far
 * the listener is from the area's box, turns that distance into a target volume, and fades a
 * looping sound and an occasional one-shot background sound toward it. The constructor builds the
 * box and sound settings from an AreaDefinition; loadFromArea can later swap the settings, and
 * when the looping id changes it sets needsUpdate so the next updates fade both channels to
 * silence and stop them before the new settings play. Each ActiveSound stores its own fade as a
 * start volume, start time, target, length and curve; the set and fade methods write these, and
 * the tick methods move the volume along them by the clock, so a target must exist before ticking
 * has any effect. The static loops walk every EntityList of the client's location manager and
 * apply one operation to each emitter on its ambient-sound list.
 */
package unnamed;

import java.awt.Graphics;

import net.runelite.api.AmbientSoundEffect;
import net.runelite.api.coords.LocalPoint;

public final class AmbientSoundEmitter extends BaseState implements AmbientSoundEffect {

	/**
	 * Shared registry that register, enqueue and addToRegistry add emitters to; it is created once
	 * in the static initializer.
	 */
	static final SoundRegistry registry;

	/**
	 * Index of the world view the emitter belongs to. It selects the scene from getSceneFor and
	 * the location list used for the bounds lookup, and it is the world view given to both
	 * LocalPoint corners.
	 */
	final int entityId;

	/**
	 * Plane the emitter sits on. The audibility test compares it with the listener's plane, and
	 * getPlane returns it.
	 */
	final int plane;

	/**
	 * West and south edges of the box in local units, set from the tile position shifted left by
	 * 7. loadFromArea never changes the box, so it stays fixed after construction.
	 */
	final int minX;

	final int minY;

	/**
	 * East and north edges, just past the last tile of the footprint, because the constructor adds
	 * the rotated width or length before shifting.
	 */
	final int maxX;

	final int maxY;

	/**
	 * Used as a distance bound in the falloff, not as a loudness: it is the distance past the
	 * 64-unit margin at which the interpolation input falls to 0. loadFromArea rewrites it.
	 */
	int volumeMax;

	/**
	 * Lower distance bound of the falloff. When it is not below volumeMax, the ratio is fixed at
	 * 1.0 and distance stops mattering.
	 */
	int volumeMin;

	/**
	 * Definition kept only when it has transforms. loadFromArea and the static reload loops
	 * re-resolve it, and those loops skip emitters where it is null.
	 */
	final AreaDefinition area;

	/**
	 * Id of the looping sound, -1 when there is none. When loadFromArea changes it, needsUpdate is
	 * set so the old loop fades out first.
	 */
	int soundEffectId;

	/**
	 * Looping channel. It stays null until a looping starter succeeds and goes back to null only
	 * when one of the stop methods runs.
	 */
	ActiveSound primarySound;

	/**
	 * Ids of the one-shot background sounds, picked at random. Null turns off the background
	 * channel, and together with a looping id of -1 it makes the updates return early.
	 */
	int[] backgroundSoundIds;

	/**
	 * Bounds of the random wait between background sounds, in the same units as the cycles
	 * subtracted from delayTimer. The wait is drawn from minDelay up to, but not including,
	 * maxDelay.
	 */
	int minDelay;

	int maxDelay;

	/**
	 * One-shot background channel. The tick methods set it to null once it stops playing, which
	 * lets the delayTimer countdown resume.
	 */
	ActiveSound secondarySound;

	/**
	 * Curve that shapes the distance falloff; it is passed to Interpolator.apply together with the
	 * distance values.
	 */
	InterpolationCurve volumeCurve;

	/**
	 * Time passed to the fade setters whenever a channel fades down, including the fade-out while
	 * needsUpdate is set.
	 */
	int duration;

	/**
	 * Time passed to the fade setters whenever a channel fades up toward a louder scaledVolume.
	 */
	int restVolume;

	/**
	 * Countdown to the next background sound. Each audible update subtracts the elapsed cycles,
	 * and it is redrawn only when a background sound actually starts.
	 */
	int delayTimer;

	/**
	 * Set by loadFromArea when the looping id changes. While it is true, the update methods only
	 * fade both channels out and stop them, then clear it.
	 */
	boolean needsUpdate;

	/**
	 * Curve for the fixed fade to silence, of length 150, used when the emitter is inaudible or
	 * the volume setting is 0.
	 */
	final InterpolationCurve defaultCurve;

	final int MAX_RANGE = 150;

	/**
	 * Used as the curve for fades up, always together with restVolume as the time.
	 */
	InterpolationCurve targetVolume;

	/**
	 * Used as the curve for fades down, always together with duration as the time, including the
	 * needsUpdate fade-out.
	 */
	InterpolationCurve currentVolume;

	/**
	 * Returns the emitter's string from the superclass toString, through superToString.
	 */
	public static String describe(AmbientSoundEmitter emitter) {
		if (emitter == null) {
			emitter.getBackgroundSoundEffectIds();
		}
		return emitter.superToString();
	}

	/**
	 * Starts a new fade on the looping channel toward target. It does nothing when there is no
	 * looping sound or when that target is already set. Every call in this file passes a check
	 * above -1969777391, so the guards never throw.
	 */
	public static void setPrimaryPosition(AmbientSoundEmitter emitter, int target, int time, InterpolationCurve curve, int check) {
		if (emitter == null) {
			emitter.adjustSecondaryTarget(target, target, curve, target);
		}
		try {
			if (emitter.primarySound != null) {
				if (check <= -1969777391) {
					throw new IllegalStateException();
				}
				// Comparing with the stored fadeTarget stops repeated calls from restarting the
				// fade. The update loop calls this every tick with the same scaledVolume, and only
				// a changed target resets fadeStart and fadeStartTime.
				if (target != emitter.primarySound.fadeTarget) {
					if (check <= -1969777391) {
						throw new IllegalStateException();
					}
					// The fade starts from the sound's current volume, so a fade interrupted
					// halfway carries on from that point instead of jumping.
					emitter.primarySound.fadeStart = emitter.primarySound.getVolume();
					emitter.primarySound.fadeStartTime = Clock.currentTime(-2107208195);
					emitter.primarySound.fadeTarget = target;
					// The length comes from SoundMath.computeFadeDuration, given the requested
					// time, the size of the change and the current area volume setting. The tick
					// methods later pass the elapsed time and this length to Interpolator.apply.
					emitter.primarySound.fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(emitter.primarySound.fadeStart - emitter.primarySound.fadeTarget), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
					emitter.primarySound.fadeCurve = curve;
				}
			}

		} catch (RuntimeException e) {
			// Any runtime failure is wrapped with a tag naming this method and rethrown; the other
			// wrapped methods follow the same pattern with their own tags.
			throw ErrorWrapper.wrap(e, "ct.av(" + ')');
		}
	}

	/**
	 * Returns the west edge read from minX, the same value getMinX gives.
	 */
	public static int getMaxXStatic(AmbientSoundEmitter emitter, int check) {
		if (emitter == null) {
			emitter.getMinXChecked(check);
		}
		try {
			return emitter.minX * 1301913387;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ct.ax(" + ')');
		}
	}

	/**
	 * Per-tick driver for one emitter. The static loops call it with the listener entity, its
	 * plane, its local x and y, and the cycles since the last tick. It first completes any pending
	 * fade-out, then decides whether the emitter is audible, computes a volume from distance and
	 * the area volume setting, and steers both channels toward that volume.
	 */
	public static void updateSound(AmbientSoundEmitter emitter, PlayerEntity entity, int playerPlane, int x, int y, int cycles, int check) {
		if (emitter == null) {
			emitter.updateSoundInArea(entity, playerPlane, playerPlane, playerPlane, playerPlane, playerPlane);
		}
		try {
			// Read once per call. A setting of 0 skips the audible branch and sends both channels
			// to the silence fade at the end.
			int volumeSetting = ClientState.preferences.getAreaVolumeChecked(190214644);
			// Pending switch of settings: both channels fade to 0 over duration and are advanced.
			// Nothing new starts until both read 0; then both are stopped and the flag clears, so
			// the next call plays the new settings.
			if (emitter.needsUpdate) {
				// The static loops pass check values other than 1123335267, so none of these
				// guards fires on those paths.
				if (check == 1123335267) {
					throw new IllegalStateException();
				}
				setPrimaryPosition(emitter, 0, 1662493227 * emitter.duration, emitter.currentVolume, 1670259811);
				emitter.setSecondaryTarget(0, emitter.duration * 1662493227, emitter.currentVolume, -1275406053);
				emitter.tickPrimaryByte((byte) 2);
				emitter.tickSecondaryTimed(200550697);
				ActiveSound primary = emitter.primarySound;
				int primaryVolume;
				if (null != primary) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					primaryVolume = primary.getVolume();
				} else {
					primaryVolume = 0;
				}
				// A missing channel counts as 0, so an emitter that never started a sound
				// completes the switch on its first pass.
				if (0 == primaryVolume) {
					if (check == 1123335267) {
						return;
					}
					ActiveSound secondary = emitter.secondarySound;
					int secondaryVolume;
					if (null != secondary) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						secondaryVolume = secondary.getVolume();
					} else {
						secondaryVolume = 0;
					}
					if (0 == secondaryVolume) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						emitter.releasePrimaryTimed(-1639661723);
						emitter.stopSecondary((byte) 0);
						emitter.needsUpdate = false;
					}
				}

			} else {
				// With no looping effect (id -1) and no background ids there is nothing to play,
				// so the method returns and leaves the fades untouched.
				if (830634565 * emitter.soundEffectId == -1) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					if (null == emitter.backgroundSoundIds) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						return;
					}
				}
				// Scene of the emitter's world view. The code below compares it with the listener
				// entity to decide whether the two share a view.
				PlayerEntity soundEntity = LocationManager.getSceneFor(client.locationManager, -1345896941 * emitter.entityId, 1322248471);
				if (0 != volumeSetting) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					int emitterPlane = 1554734207 * emitter.plane;
					int inRange;
					// Same view: the emitter is audible only when the listener's plane equals the
					// emitter's.
					if (entity == soundEntity) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						int match;
						if (playerPlane == emitterPlane) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							match = 1;
						} else {
							match = 0;
						}
						inRange = match;
					} else if (entity != null) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						if (soundEntity == null) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							int match;
							if (entity.worldView.getPlane(-161941256) == playerPlane) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								if (entity.getFloor() == emitterPlane) {
									if (check == 1123335267) {
										throw new IllegalStateException();
									}
									match = 1;
								} else {
									match = 0;
								}
							} else {
								match = 0;
							}
							inRange = match;
						} else {
							inRange = 0;
						}
					} else {
						inRange = 0;
					}
					// Audible: both fades are advanced first, so the volumes compared below are
					// current.
					if (inRange != 0) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						emitter.tickPrimaryByte((byte) -107);
						emitter.tickSecondaryTimed(-1821865496);
						// Both box corners go through BoundsUtil.getBounds with the location list
						// of the emitter's view, and only the x and y of the results are used. The
						// vectors are recycled right away, so no reference to them may be kept.
						EntityList list = client.locationManager.getLocationByIndex(emitter.entityId * -1345896941, -1647896065);
						Vector3 minPoint = BoundsUtil.getBounds(list, 1301913387 * emitter.minX, 1338235821 * emitter.minY, 958291549);
						Vector3 maxPoint = BoundsUtil.getBounds(list, -1117571411 * emitter.maxX, 1004005739 * emitter.maxY, -58119407);
						int left = (int) minPoint.x;
						int bottom = (int) minPoint.y;
						int right = (int) maxPoint.x;
						int top = (int) maxPoint.y;
						minPoint.recycle((byte) 85);
						maxPoint.recycle((byte) 27);
						// distance from the listener to the emitter's bounding box
						int distance = 0;
						// The gaps on each axis are summed, and the result is 0 inside the box.
						// For example, a box spanning x 1280..1536 and y 1280..1536 with the
						// listener at (1000, 1600) gives 280 + 64 = 344.
						if (x < left) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += left - x;
						} else if (x > right) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += x - right;
						}
						if (y < bottom) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += bottom - y;
						} else if (y > top) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += y - top;
						}
						// The first 64 units cost nothing: a distance of 344 becomes a falloff of
						// 280, and any point within 64 of the box gets 0.
						int falloff = Math.max(distance - 64, 0);
						double ratio;
						// Distance matters only when there is a real range between the two bounds.
						// With volumeMax 640, volumeMin 0 and falloff 280, apply receives 360 out
						// of a span of 640, shaped by volumeCurve. Equal or inverted bounds give
						// full volume.
						if (-963992055 * emitter.volumeMin < 2103591219 * emitter.volumeMax) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							ratio = Interpolator.apply(2103591219 * emitter.volumeMax - falloff, emitter.volumeMax * 2103591219 - -963992055 * emitter.volumeMin, emitter.volumeCurve, -421952816);
						} else {
							ratio = 1.0;
						}
						// Scales the area volume setting by the ratio and truncates toward zero,
						// so a setting of 100 with ratio 0.5 gives 50.
						int scaledVolume = (int) (volumeSetting * ratio);
						ActiveSound primary = emitter.primarySound;
						int primaryVolume;
						if (null != primary) {
							if (check == 1123335267) {
								return;
							}
							primaryVolume = primary.getVolume();
						} else {
							primaryVolume = 0;
						}
						ActiveSound secondary = emitter.secondarySound;
						int secondaryVolume;
						if (null != secondary) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							secondaryVolume = secondary.getVolume();
						} else {
							secondaryVolume = 0;
						}
						// A louder target fades in over restVolume with the targetVolume curve; a
						// quieter one fades out over duration with currentVolume. Equal volumes
						// start nothing, and setPrimaryPosition ignores a target that is already
						// in progress.
						if (primaryVolume < scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							setPrimaryPosition(emitter, scaledVolume, 808136859 * emitter.restVolume, emitter.targetVolume, 367832076);
						} else if (primaryVolume > scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							setPrimaryPosition(emitter, scaledVolume, emitter.duration * 1662493227, emitter.currentVolume, 503837087);
						}
						// The background channel follows the same rule; with no background sound
						// playing, setSecondaryTarget does nothing.
						if (secondaryVolume < scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							emitter.setSecondaryTarget(scaledVolume, emitter.restVolume * 808136859, emitter.targetVolume, -1756458923);
						} else if (secondaryVolume > scaledVolume) {
							emitter.setSecondaryTarget(scaledVolume, 1662493227 * emitter.duration, emitter.currentVolume, -2054808734);
						}
						// While a loop plays, its fade is advanced again. Otherwise a loop starts
						// only for a valid id and a volume above 0. It starts at volume 0, and
						// because the fade set above did nothing while primarySound was null, the
						// fade up begins on the next update.
						if (emitter.primarySound != null) {
							if (check == 1123335267) {
								return;
							}
							emitter.tickPrimaryByte((byte) -13);
						} else if (emitter.soundEffectId * 830634565 >= 0) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							if (scaledVolume > 0) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								emitter.playSound(emitter.soundEffectId * 830634565, 0, (byte) 0);
							}
						}
						// While a one-shot plays, its fade is advanced; between one-shots,
						// delayTimer counts down by the elapsed cycles.
						if (null != emitter.secondarySound) {
							emitter.tickSecondaryTimed(-855473431);
						} else if (emitter.backgroundSoundIds != null) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							// At 0 or below, a background sound starts only if there is volume.
							// Otherwise the timer keeps going down, so a sound plays on the first
							// update that has volume again.
							if ((emitter.delayTimer -= -465461725 * cycles) * 63635851 <= 0) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								if (scaledVolume > 0) {
									if (check == 1123335267) {
										throw new IllegalStateException();
									}
									// playRandomSound redraws delayTimer. Setting the fade
									// straight after gives the new sound its target at once, and
									// the tick that follows applies it.
									emitter.playRandomSound(emitter.backgroundSoundIds, scaledVolume, -1342507440);
									emitter.setSecondaryTarget(scaledVolume, 808136859 * emitter.restVolume, emitter.targetVolume, -1849724879);
									emitter.tickSecondaryTimed(2196442);
								}
							}
						}

						return;
					}
				}
				// Out of range, muted, or the listener not matched: both channels fade to 0 over a
				// fixed 150 with defaultCurve. Neither is stopped, so a returning listener brings
				// them back by fading up rather than restarting them.
				setPrimaryPosition(emitter, 0, 150, emitter.defaultCurve, 692143990);
				emitter.setSecondaryTarget(0, 150, emitter.defaultCurve, -1344897486);
				emitter.tickPrimaryByte((byte) -18);
				emitter.tickSecondaryTimed(-324958898);

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ct.ac(" + ')');
		}
	}

	/**
	 * Adds this emitter to the shared registry, the same call enqueue and addToRegistry make,
	 * without error wrapping.
	 */
	void register() {
		SoundRegistry.add(registry, this);
	}

	/**
	 * Advances the looping channel along its stored fade. The progress p comes from
	 * Interpolator.apply of the elapsed time over fadeDuration with fadeCurve. Rising, the volume
	 * is start + (target − start)·p, so 0 → 200 at p 0.25 gives 50. Falling, it is target + (start
	 * − target)·(1 − p), so 200 → 0 at p 0.25 gives 150. Callers pass byte checks below 4, so the
	 * guards never fire.
	 */
	void tickPrimaryByte(byte check) {
		try {
			if (null != primarySound) {
				if (check >= 4) {
					throw new IllegalStateException();
				}
				int volume = primarySound.getVolume();
				long elapsed = Clock.currentTime(460660038) - primarySound.fadeStartTime;
				int start = primarySound.fadeStart;
				int target = primarySound.fadeTarget;
				InterpolationCurve curve = primarySound.fadeCurve;
				int length = primarySound.fadeDuration;
				int next;
				// Already at the target, so the next volume is the current one and nothing is
				// written.
				if (target == volume) {
					if (check >= 4) {
						throw new IllegalStateException();
					}
					next = volume;
				} else if (volume > target) {
					if (check >= 4) {
						return;
					}
					next = target + (int) ((start - target) * (1.0 - Interpolator.apply(elapsed, length, curve, -1350877263)));
				} else {
					next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, 2077901728));
				}
				// Writes only when the integer volume actually moves; on ticks where truncation
				// leaves it unchanged, setVolume is not called.
				if (next != volume) {
					if (check >= 4) {
						throw new IllegalStateException();
					}
					primarySound.setVolume(next);
				}

			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ct.as(" + ')');
		}
	}

	/**
	 * Stops the looping sound in the SoundSystem and drops the reference, so the next audible
	 * update may start a new one.
	 */
	void releasePrimary() {
		if (null != primarySound) {
			SoundSystem.instance.stop(primarySound);
			primarySound = null;
		}
	}

	/**
	 * One step of fade out, then remove. Both channels head to 0 over duration and are advanced;
	 * once both read 0 or are absent, they are stopped and the emitter is unlinked with remove().
	 * It must be called on each tick until that happens, and check must not be -345218871.
	 */
	void reset(int check) {
		try {
			setPrimaryPosition(this, 0, duration * 1662493227, currentVolume, 806626143);
			setSecondaryTarget(0, duration * 1662493227, currentVolume, -2013935430);
			tickPrimaryByte((byte) -100);
			tickSecondaryTimed(1080737913);
			ActiveSound primary = this.primarySound;
			int primaryVolume;
			if (null != primary) {
				primaryVolume = primary.getVolume();
			} else {
				primaryVolume = 0;
			}
			if (primaryVolume == 0) {
				if (check == -345218871) {
					throw new IllegalStateException();
				}
				ActiveSound secondary = this.secondarySound;
				int secondaryVolume;
				if (secondary != null) {
					if (check == -345218871) {
						throw new IllegalStateException();
					}
					secondaryVolume = secondary.getVolume();
				} else {
					secondaryVolume = 0;
				}
				if (secondaryVolume == 0) {
					if (check == -345218871) {
						throw new IllegalStateException();
					}
					releasePrimaryTimed(-1812537149);
					stopSecondary((byte) 0);
					remove();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ab(").append(')').toString());
		}
	}

	/**
	 * Stops and drops the background channel; delayTimer is left as it was.
	 */
	void releaseSecondary() {
		if (null != secondarySound) {
			SoundSystem.instance.stop(secondarySound);
			secondarySound = null;
		}
	}

	/**
	 * North edge read from maxY, the same value getMaxPosition uses for the far corner.
	 */
	int getMaxY() {
		return 1004005739 * maxY;
	}

	/**
	 * Loads the definition for soundId from the cache, using the file count minus one as the file
	 * index, and starts it looping at the given volume. A null definition starts nothing and
	 * leaves primarySound as it was, so a later update tries again. Only check 0 plays, and every
	 * call in this file passes 0.
	 */
	void playSound(int soundId, int volume, byte check) {
		try {
			int lastFile = CacheHolder.cache.getFileCount(soundId, -2112409837) - 1;
			SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
			if (definition != null) {
				if (check != 0) {
					return;
				}
				ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(1932142722)), 100, volume);
				// Loop count -1. Unlike the background channel, nothing here checks isPlaying on
				// this channel, so only the stop methods ever release it.
				sound.setLoops(-1);
				SoundSystem.instance.play(sound);
				// The new sound replaces primarySound without stopping an old one; the update
				// paths call this only while primarySound is null.
				primarySound = sound;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ct.am(" + ')');
		}
	}

	void updateSoundInArea(PlayerEntity entity, int playerPlane, int x, int y, int cycles, int check) {
		try {
			// Read once per call; a setting of 0 skips straight to the silence fade at the end.
			int volumeSetting = ClientState.preferences.getAreaVolumeChecked(190214644);
			if (needsUpdate) {
				if (check == 1123335267) {
					throw new IllegalStateException();
				}
				setPrimaryPosition(this, 0, 1662493227 * duration, this.currentVolume, 1670259811);
				setSecondaryTarget(0, restVolume * 1662493227, targetVolume, -1275406053);
				stopSecondary((byte) 2);
				tickSecondaryTimed(200550697);
				ActiveSound primary = this.primarySound;
				int currentLevel;
				if (primary != null) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					currentLevel = primary.getCurrentVolume();
				} else {
					currentLevel = 0;
				}
				if (0 == currentLevel) {
					if (check == 1123335267) {
						return;
					}
					ActiveSound primaryAgain = this.primarySound;
					int level;
					if (null != primaryAgain) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						level = primaryAgain.getLevel();
					} else {
						level = 0;
					}
					if (0 == level) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						reset(-1639661723);
						tickPrimaryByte((byte) 0);
						needsUpdate = false;
					}
				}

			} else {
				if (830634565 * soundEffectId == -1) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					if (null == backgroundSoundIds) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						return;
					}
				}
				PlayerEntity soundEntity = LocationManager.getSceneFor(client.locationManager, -1345896941 * this.entityId, 1322248471);
				if (0 != volumeSetting) {
					if (check == 1123335267) {
						throw new IllegalStateException();
					}
					int emitterPlane = 1554734207 * minX;
					int inRange;
					if (entity == soundEntity) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						int match;
						if (playerPlane == emitterPlane) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							match = 1;
						} else {
							match = 0;
						}
						inRange = match;
					} else if (entity != null) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						if (soundEntity == null) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							int match;
							if (entity.worldView.getPlane(-161941256) == playerPlane) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								if (entity.getFloor() == emitterPlane) {
									if (check == 1123335267) {
										throw new IllegalStateException();
									}
									match = 1;
								} else {
									match = 0;
								}
							} else {
								match = 0;
							}
							inRange = match;
						} else {
							inRange = 0;
						}
					} else {
						inRange = 0;
					}
					if (inRange != 0) {
						if (check == 1123335267) {
							throw new IllegalStateException();
						}
						stopSecondary((byte) -107);
						loadFromArea(-1821865496);
						EntityList list = client.locationManager.getLocationByIndex(MAX_RANGE * -1345896941, -1647896065);
						Vector3 minPoint = BoundsUtil.getBounds(list, 1301913387 * minY, 1338235821 * maxY, 958291549);
						Vector3 maxPoint = BoundsUtil.getBounds(list, -1117571411 * maxX, 1004005739 * plane, -58119407);
						int left = (int) minPoint.y;
						int bottom = (int) minPoint.y;
						int right = (int) maxPoint.z;
						int top = (int) maxPoint.y;
						minPoint.recycle((byte) 85);
						maxPoint.recycle((byte) 27);
						int distance = 0;
						if (x < left) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += left - x;
						} else if (x > right) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += x - right;
						}
						if (y < bottom) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += bottom - y;
						} else if (y > top) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							distance += y - top;
						}
						int falloff = Math.max(distance - 64, 0);
						double ratio;
						if (-963992055 * soundEffectId < 2103591219 * delayTimer) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							ratio = Interpolator.apply(2103591219 * restVolume - falloff, restVolume * 2103591219 - -963992055 * maxDelay, this.currentVolume, -421952816);
						} else {
							ratio = 1.0;
						}
						int scaledVolume = (int) (volumeSetting * ratio);
						ActiveSound primary = this.primarySound;
						int primaryVolume;
						if (null != primary) {
							if (check == 1123335267) {
								return;
							}
							primaryVolume = primary.getEffectiveVolume();
						} else {
							primaryVolume = 0;
						}
						ActiveSound secondary = this.secondarySound;
						int secondaryVolume;
						if (null != secondary) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							secondaryVolume = secondary.getEffectiveVolume();
						} else {
							secondaryVolume = 0;
						}
						if (primaryVolume < scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							setPrimaryPosition(this, scaledVolume, 808136859 * maxDelay, volumeCurve, 367832076);
						} else if (primaryVolume > scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							setPrimaryPosition(this, scaledVolume, volumeMax * 1662493227, volumeCurve, 503837087);
						}
						if (secondaryVolume < scaledVolume) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							setSecondaryTarget(scaledVolume, volumeMin * 808136859, targetVolume, -1756458923);
						} else if (secondaryVolume > scaledVolume) {
							setSecondaryTarget(scaledVolume, 1662493227 * delayTimer, targetVolume, -2054808734);
						}
						if (this.secondarySound != null) {
							if (check == 1123335267) {
								return;
							}
							stopSecondary((byte) -13);
						} else if (delayTimer * 830634565 >= 0) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							if (scaledVolume > 0) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								playSound(volumeMin * 830634565, 0, (byte) 0);
							}
						}
						if (null != this.secondarySound) {
							reset(-855473431);
						} else if (backgroundSoundIds != null) {
							if (check == 1123335267) {
								throw new IllegalStateException();
							}
							if ((soundEffectId = maxDelay - -465461725 * cycles) * 63635851 <= 0) {
								if (check == 1123335267) {
									throw new IllegalStateException();
								}
								if (scaledVolume > 0) {
									if (check == 1123335267) {
										throw new IllegalStateException();
									}
									playRandomSound(backgroundSoundIds, scaledVolume, -1342507440);
									setSecondaryTarget(scaledVolume, 808136859 * soundEffectId, volumeCurve, -1849724879);
									loadFromArea(2196442);
								}
							}
						}

						return;
					}
				}
				setPrimaryPosition(this, 0, 150, defaultCurve, 692143990);
				setSecondaryTarget(0, 150, defaultCurve, -1344897486);
				tickPrimaryByte((byte) -18);
				enqueue(-324958898);

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ac(").append(')').toString());
		}
	}

	/**
	 * The same per-tick update as updateSound, as an instance method without check guards: pending
	 * fade-out, audibility test, distance falloff, then steering both channels.
	 */
	void updateForTile(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		int volumeSetting = ClientState.preferences.getAreaVolumeChecked(190214644);
		if (this.needsUpdate) {
			setPrimaryPosition(this, 0, 1662493227 * duration, currentVolume, -915532120);
			setSecondaryTarget(0, duration * 1662493227, currentVolume, -2053428369);
			tickPrimaryByte((byte) -109);
			tickSecondaryTimed(890787041);
			ActiveSound primary = primarySound;
			int primaryVolume;
			if (primary != null) {
				primaryVolume = primary.getVolume();
			} else {
				primaryVolume = 0;
			}
			if (0 == primaryVolume) {
				ActiveSound secondary = secondarySound;
				int secondaryVolume;
				if (null != secondary) {
					secondaryVolume = secondary.getVolume();
				} else {
					secondaryVolume = 0;
				}
				if (0 == secondaryVolume) {
					releasePrimaryTimed(-382713814);
					stopSecondary((byte) 0);
					needsUpdate = false;
				}
			}

		} else {
			if (830634565 * soundEffectId == -1) {
				if (null == backgroundSoundIds) {
					return;
				}
			}
			PlayerEntity soundEntity = LocationManager.getSceneFor(client.locationManager, -1345896941 * entityId, 1930531058);
			if (0 != volumeSetting) {
				int emitterPlane = 1554734207 * plane;
				int inRange;
				if (entity == soundEntity) {
					// Inline form of the audibility test: the planes must match when listener and
					// emitter share a scene. When the emitter's scene is not found, the entity's
					// own view and floor must match instead.
					inRange = playerPlane == emitterPlane ? 1 : 0;
				} else if (entity != null && soundEntity == null) {
					inRange = entity.worldView.getPlane(-57981001) == playerPlane && entity.getFloor() == emitterPlane ? 1 : 0;
				} else {
					inRange = 0;
				}
				if (inRange != 0) {
					tickPrimaryByte((byte) -46);
					tickSecondaryTimed(-400676712);
					EntityList list = client.locationManager.getLocationByIndex(entityId * -1345896941, -543946428);
					Vector3 minPoint = BoundsUtil.getBounds(list, 1301913387 * minX, 1338235821 * minY, -373057563);
					Vector3 maxPoint = BoundsUtil.getBounds(list, -1117571411 * maxX, 1004005739 * maxY, 2094002849);
					int left = (int) minPoint.x;
					int bottom = (int) minPoint.y;
					int right = (int) maxPoint.x;
					int top = (int) maxPoint.y;
					minPoint.recycle((byte) 85);
					maxPoint.recycle((byte) 12);
					int distance = 0;
					if (x < left) {
						distance += left - x;
					} else if (x > right) {
						distance += x - right;
					}
					if (y < bottom) {
						distance += bottom - y;
					} else if (y > top) {
						distance += y - top;
					}
					// A listener at (1600, 1400) beside a box spanning x 1280..1536 is 64 away, so
					// the falloff is 0 and apply receives volumeMax over volumeMax − volumeMin,
					// for example 640 of 640.
					int falloff = Math.max(distance - 64, 0);
					double ratio;
					if (-963992055 * volumeMin < 2103591219 * volumeMax) {
						ratio = Interpolator.apply(2103591219 * volumeMax - falloff, volumeMax * 2103591219 - -963992055 * volumeMin, volumeCurve, -112383752);
					} else {
						ratio = 1.0;
					}
					// A ratio that truncates the result to 0 stops any new loop or background
					// sound from starting on this update, because both require scaledVolume above
					// 0.
					int scaledVolume = (int) (volumeSetting * ratio);
					ActiveSound primary = primarySound;
					int primaryVolume;
					if (null != primary) {
						primaryVolume = primary.getVolume();
					} else {
						primaryVolume = 0;
					}
					ActiveSound secondary = secondarySound;
					int secondaryVolume;
					if (null != secondary) {
						secondaryVolume = secondary.getVolume();
					} else {
						secondaryVolume = 0;
					}
					if (primaryVolume < scaledVolume) {
						setPrimaryPosition(this, scaledVolume, 808136859 * restVolume, targetVolume, -1260509759);
					} else if (primaryVolume > scaledVolume) {
						setPrimaryPosition(this, scaledVolume, duration * 1662493227, currentVolume, -1475180087);
					}
					if (secondaryVolume < scaledVolume) {
						setSecondaryTarget(scaledVolume, restVolume * 808136859, targetVolume, -2039509550);
					} else if (secondaryVolume > scaledVolume) {
						setSecondaryTarget(scaledVolume, 1662493227 * duration, currentVolume, -1278613214);
					}
					if (primarySound != null) {
						tickPrimaryByte((byte) -21);
					} else if (soundEffectId * 830634565 >= 0) {
						if (scaledVolume > 0) {
							playSound(soundEffectId * 830634565, 0, (byte) 0);
						}
					}
					if (null != secondarySound) {
						tickSecondaryTimed(-690749365);
					} else if (backgroundSoundIds != null) {
						// The compound assignment subtracts the cycles first, and the updated
						// delayTimer is the value tested.
						if ((delayTimer -= -465461725 * cycles) * 63635851 <= 0) {
							if (scaledVolume > 0) {
								playRandomSound(backgroundSoundIds, scaledVolume, -1999831963);
								setSecondaryTarget(scaledVolume, 808136859 * restVolume, targetVolume, -1938481678);
								tickSecondaryTimed(-1414018007);
							}
						}
					}

					return;
				}
			}
			// Silence fade: the sounds keep running at 0 and can come back without being reloaded.
			setPrimaryPosition(this, 0, 150, defaultCurve, 360096424);
			setSecondaryTarget(0, 150, defaultCurve, -1388363972);
			tickPrimaryByte((byte) -78);
			tickSecondaryTimed(-91514905);

		}
	}

	/**
	 * Adds this emitter to the shared registry, wrapping failures like the other tagged methods.
	 * The static enqueue, register and requeue loops call it for every emitter.
	 */
	void enqueue(int check) {
		try {
			SoundRegistry.add(registry, this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ar(").append(')').toString());
		}
	}

	/**
	 * Plays one randomly chosen background sound once and draws the wait before the next. Any
	 * runtime failure inside, such as an empty soundIds array making index 0 out of bounds, is
	 * wrapped and passed to the outer catch, which discards runtime exceptions. In that case
	 * nothing plays and delayTimer is unchanged.
	 */
	void playRandomSound(int[] soundIds, int volume, int check) {
		try {
			try {
				// The index is floor(random × length), which lies in 0..length − 1 for a non-empty
				// array; with length 3 and random 0.7, index 2 is picked.
				int soundId = soundIds[(int) (Math.random() * soundIds.length)];
				int lastFile = CacheHolder.cache.getFileCount(soundId, 435121052) - 1;
				SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
				if (null != definition) {
					ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(940911129)), 100, volume);
					// Loop count 0 plus an explicit start makes this a one-shot; the tick methods
					// null secondarySound once isPlaying turns false.
					sound.setLoops(0);
					SoundSystem.instance.play(sound);
					sound.start();
					this.secondarySound = sound;
					// Example: minDelay 100 and maxDelay 300 give 100 + random·200, so random 0.5
					// waits 200 cycles; the upper bound itself is never reached.
					int lowDelay = this.minDelay * 1658057709;
					int highDelay = this.maxDelay * 1939783797;
					// wait a random time before the next background sound
					this.delayTimer = -465461725 * (lowDelay + (int) (Math.random() * (highDelay - lowDelay)));
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "ct.aj(" + ')');
			}
		} catch (RuntimeException ignored) {
		}
	}

	/**
	 * Looping sound id, -1 when there is none.
	 */
	int getSoundId() {
		return 830634565 * soundEffectId;
	}

	/**
	 * Scales value by part/total and caps the result at value once part reaches total: 200 with 3
	 * of 4 gives 150, and 200 with 5 of 4 gives 200. The float product is truncated toward zero.
	 */
	static int scaleByRatio(int value, int part, int total) {
		if (part >= total) {
			return value;
		} else {
			return (int) ((float) part / total * value);
		}
	}

	/**
	 * Stops and nulls the background channel, but only when check is 0; any other check returns
	 * with the sound still playing.
	 */
	void stopSecondary(byte check) {
		try {
			if (null != secondarySound) {
				if (check != 0) {
					return;
				}
				SoundSystem.instance.stop(secondarySound);
				secondarySound = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ak(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of tickPrimaryByte: moves the looping channel's volume along its stored fade
	 * and writes it only when it changes.
	 */
	void tickPrimary() {
		if (null != primarySound) {
			int volume = primarySound.getVolume();
			long elapsed = Clock.currentTime(968135151) - primarySound.fadeStartTime;
			int start = primarySound.fadeStart;
			int target = primarySound.fadeTarget;
			InterpolationCurve curve = primarySound.fadeCurve;
			int length = primarySound.fadeDuration;
			int next;
			if (target == volume) {
				next = volume;
			} else if (volume > target) {
				next = target + (int) ((start - target) * (1.0 - Interpolator.apply(elapsed, length, curve, 1912603356)));
			} else {
				next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, -105244683));
			}
			if (next != volume) {
				primarySound.setVolume(next);
			}

		}
	}

	/**
	 * Re-resolves the area definition for its current transform and copies its sound settings,
	 * leaving the box and plane alone. Callers never pass -828631168, so both early returns are
	 * skipped.
	 */
	void loadFromArea(int check) {
		try {
			// Kept so the end of the method can tell whether the looping sound was switched.
			int previousId = soundEffectId * 830634565;
			// The transformed definition may be null, which leads to the defaults in the else
			// branch.
			AreaDefinition definition = AreaDefinition.getTransformed(area, -1453913992);
			if (null != definition) {
				if (check == -828631168) {
					return;
				}
				soundEffectId = -904586935 * definition.soundEffectId;
				// The distance bounds are converted with MathUtil.toLocal.
				volumeMax = MathUtil.toLocal(-1670246677 * definition.volumeMax, -751624576) * -1783389701;
				volumeMin = MathUtil.toLocal(-385839769 * definition.volumeMin, -751624576) * -660944839;
				minDelay = -1482980315 * definition.minDelay;
				maxDelay = definition.maxDelay * 2128610491;
				// The array is shared with the definition, not copied.
				backgroundSoundIds = definition.backgroundSoundIds;
				volumeCurve = definition.volumeCurve;
				targetVolume = definition.targetVolume;
				restVolume = definition.restVolume * 1110927711;
				currentVolume = definition.currentVolume;
				duration = definition.duration * 1507428307;
			} else {
				soundEffectId = 346650483;
				volumeMax = 0;
				volumeMin = 0;
				minDelay = 0;
				maxDelay = 0;
				backgroundSoundIds = null;
				volumeCurve = AreaDefinition.defaultVolumeCurve;
				currentVolume = AreaDefinition.defaultCurrentVolume;
				duration = -498685564;
				targetVolume = AreaDefinition.defaultTargetVolume;
				restVolume = 2039138372;
			}
			// a changed sound effect fades the old one out first
			if (soundEffectId * 830634565 != previousId) {
				if (check == -828631168) {
					return;
				}
				// Only the flag is set here; the fade-out and stop happen over the following
				// update calls.
				needsUpdate = true;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ct.aa(" + ')');
		}
	}

	/**
	 * Same fade step for the looping channel as tickPrimary, with no guard.
	 */
	void updatePrimaryFade() {
		if (null != primarySound) {
			int volume = primarySound.getVolume();
			long elapsed = Clock.currentTime(546495309) - primarySound.fadeStartTime;
			int start = primarySound.fadeStart;
			int target = primarySound.fadeTarget;
			InterpolationCurve curve = primarySound.fadeCurve;
			int length = primarySound.fadeDuration;
			int next;
			if (target == volume) {
				next = volume;
			} else if (volume > target) {
				next = target + (int) ((start - target) * (1.0 - Interpolator.apply(elapsed, length, curve, -846619736)));
			} else {
				next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, 1761730672));
			}
			if (next != volume) {
				primarySound.setVolume(next);
			}
		}
	}

	/**
	 * Same fade step for the looping channel again; if the fade formula changes, every copy needs
	 * the same change.
	 */
	void stepPrimaryFade() {
		if (null != primarySound) {
			int volume = primarySound.getVolume();
			long elapsed = Clock.currentTime(-251447144) - primarySound.fadeStartTime;
			int start = primarySound.fadeStart;
			int target = primarySound.fadeTarget;
			InterpolationCurve curve = primarySound.fadeCurve;
			int length = primarySound.fadeDuration;
			int next;
			if (target == volume) {
				next = volume;
			} else if (volume > target) {
				next = target + (int) ((start - target) * (1.0 - Interpolator.apply(elapsed, length, curve, -1073268233)));
			} else {
				next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, 444244086));
			}
			if (next != volume) {
				primarySound.setVolume(next);
			}
		}
	}

	/**
	 * Static form of playRandomSound with no error handling, so an empty array or a failed load
	 * propagates to the caller.
	 */
	public static void playRandomSoundStatic(AmbientSoundEmitter emitter, int[] soundIds, int volume) {
		if (emitter == null) {
			emitter.getMaxPosition();
		}
		int soundId = soundIds[(int) (Math.random() * soundIds.length)];
		int lastFile = CacheHolder.cache.getFileCount(soundId, -260681899) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (null != definition) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(-216281180)), 100, volume);
			sound.setLoops(0);
			SoundSystem.instance.play(sound);
			sound.start();
			emitter.secondarySound = sound;
			int lowDelay = emitter.minDelay * 1658057709;
			int highDelay = emitter.maxDelay * 1939783797;
			emitter.delayTimer = -465461725 * (lowDelay + (int) (Math.random() * (highDelay - lowDelay)));
		}
	}

	/**
	 * Advances the emitter's looping-channel fade exactly as tickPrimary does; the box and
	 * position are not touched.
	 */
	public static void resetPosition(AmbientSoundEmitter emitter) {
		if (null != emitter.primarySound) {
			int volume = emitter.primarySound.getVolume();
			long elapsed = Clock.currentTime(-777663557) - emitter.primarySound.fadeStartTime;
			int start = emitter.primarySound.fadeStart;
			int target = emitter.primarySound.fadeTarget;
			InterpolationCurve curve = emitter.primarySound.fadeCurve;
			int length = emitter.primarySound.fadeDuration;
			int next;
			if (target == volume) {
				next = volume;
			} else if (volume > target) {
				next = target + (int) ((start - target) * (1.0 - Interpolator.apply(elapsed, length, curve, -1963504812)));
			} else {
				next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, 970346228));
			}
			if (next != volume) {
				emitter.primarySound.setVolume(next);
			}

		}
	}

	/**
	 * Same computation as scaleByRatio: 50 with part 1 of total 2 gives 25, and part ≥ total
	 * returns value unchanged.
	 */
	static int scaleByFraction(int value, int part, int total) {
		if (part >= total) {
			return value;
		} else {
			return (int) ((float) part / total * value);
		}
	}

	/**
	 * Another copy of updateForTile, with the same steps and the same fields at each step.
	 */
	void updateForTileAlt(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		int volumeSetting = ClientState.preferences.getAreaVolumeChecked(190214644);
		if (this.needsUpdate) {
			setPrimaryPosition(this, 0, 1662493227 * duration, currentVolume, 1606897063);
			setSecondaryTarget(0, duration * 1662493227, currentVolume, -1778286496);
			tickPrimaryByte((byte) -122);
			tickSecondaryTimed(-634546552);
			ActiveSound primary = primarySound;
			int primaryVolume;
			if (primary != null) {
				primaryVolume = primary.getVolume();
			} else {
				primaryVolume = 0;
			}
			if (0 == primaryVolume) {
				ActiveSound secondary = secondarySound;
				int secondaryVolume;
				if (null != secondary) {
					secondaryVolume = secondary.getVolume();
				} else {
					secondaryVolume = 0;
				}
				if (0 == secondaryVolume) {
					releasePrimaryTimed(-43069874);
					stopSecondary((byte) 0);
					needsUpdate = false;
				}
			}

		} else {
			if (830634565 * soundEffectId == -1) {
				if (null == backgroundSoundIds) {
					return;
				}
			}
			PlayerEntity soundEntity = LocationManager.getSceneFor(client.locationManager, -1345896941 * entityId, 1088485883);
			if (0 != volumeSetting) {
				int emitterPlane = 1554734207 * plane;
				int inRange;
				if (entity == soundEntity) {
					inRange = playerPlane == emitterPlane ? 1 : 0;
				} else if (entity != null && soundEntity == null) {
					inRange = entity.worldView.getPlane(-747636565) == playerPlane && entity.getFloor() == emitterPlane ? 1 : 0;
				} else {
					inRange = 0;
				}
				if (inRange != 0) {
					tickPrimaryByte((byte) -19);
					tickSecondaryTimed(447278711);
					EntityList list = client.locationManager.getLocationByIndex(entityId * -1345896941, -796407941);
					Vector3 minPoint = BoundsUtil.getBounds(list, 1301913387 * minX, 1338235821 * minY, 927478707);
					Vector3 maxPoint = BoundsUtil.getBounds(list, -1117571411 * maxX, 1004005739 * maxY, 148406761);
					int left = (int) minPoint.x;
					int bottom = (int) minPoint.y;
					int right = (int) maxPoint.x;
					int top = (int) maxPoint.y;
					minPoint.recycle((byte) 14);
					maxPoint.recycle((byte) 63);
					int distance = 0;
					if (x < left) {
						distance += left - x;
					} else if (x > right) {
						distance += x - right;
					}
					if (y < bottom) {
						distance += bottom - y;
					} else if (y > top) {
						distance += y - top;
					}
					int falloff = Math.max(distance - 64, 0);
					double ratio;
					// With volumeMin at or above volumeMax the ratio is 1.0, so the only distance
					// rule left is the audibility test.
					if (-963992055 * volumeMin < 2103591219 * volumeMax) {
						ratio = Interpolator.apply(2103591219 * volumeMax - falloff, volumeMax * 2103591219 - -963992055 * volumeMin, volumeCurve, -1931556827);
					} else {
						ratio = 1.0;
					}
					int scaledVolume = (int) (volumeSetting * ratio);
					ActiveSound primary = primarySound;
					int primaryVolume;
					if (null != primary) {
						primaryVolume = primary.getVolume();
					} else {
						primaryVolume = 0;
					}
					ActiveSound secondary = secondarySound;
					int secondaryVolume;
					if (null != secondary) {
						secondaryVolume = secondary.getVolume();
					} else {
						secondaryVolume = 0;
					}
					if (primaryVolume < scaledVolume) {
						setPrimaryPosition(this, scaledVolume, 808136859 * restVolume, targetVolume, -718739419);
					} else if (primaryVolume > scaledVolume) {
						setPrimaryPosition(this, scaledVolume, duration * 1662493227, currentVolume, 1903084896);
					}
					if (secondaryVolume < scaledVolume) {
						setSecondaryTarget(scaledVolume, restVolume * 808136859, targetVolume, -1835215586);
					} else if (secondaryVolume > scaledVolume) {
						setSecondaryTarget(scaledVolume, 1662493227 * duration, currentVolume, -1798472536);
					}
					if (primarySound != null) {
						tickPrimaryByte((byte) -40);
					} else if (soundEffectId * 830634565 >= 0) {
						if (scaledVolume > 0) {
							playSound(soundEffectId * 830634565, 0, (byte) 0);
						}
					}
					if (null != secondarySound) {
						tickSecondaryTimed(1006613690);
					} else if (backgroundSoundIds != null) {
						if ((delayTimer -= -465461725 * cycles) * 63635851 <= 0) {
							if (scaledVolume > 0) {
								playRandomSound(backgroundSoundIds, scaledVolume, -1294530960);
								setSecondaryTarget(scaledVolume, 808136859 * restVolume, targetVolume, -1668032703);
								tickSecondaryTimed(-1303279405);
							}
						}
					}

					return;
				}
			}
			setPrimaryPosition(this, 0, 150, defaultCurve, 30259371);
			setSecondaryTarget(0, 150, defaultCurve, -1729993839);
			tickPrimaryByte((byte) -9);
			tickSecondaryTimed(384823478);

		}
	}

	/**
	 * A third copy of the same update; the three copies and updateSound carry the same volume
	 * rules, so a change to one applies to all.
	 */
	void updateForTileOther(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		int volumeSetting = ClientState.preferences.getAreaVolumeChecked(190214644);
		if (this.needsUpdate) {
			setPrimaryPosition(this, 0, 1662493227 * duration, currentVolume, 397514831);
			setSecondaryTarget(0, duration * 1662493227, currentVolume, -2099541394);
			tickPrimaryByte((byte) -70);
			tickSecondaryTimed(-160309940);
			ActiveSound primary = primarySound;
			int primaryVolume;
			if (primary != null) {
				primaryVolume = primary.getVolume();
			} else {
				primaryVolume = 0;
			}
			if (0 == primaryVolume) {
				ActiveSound secondary = secondarySound;
				int secondaryVolume;
				if (null != secondary) {
					secondaryVolume = secondary.getVolume();
				} else {
					secondaryVolume = 0;
				}
				if (0 == secondaryVolume) {
					releasePrimaryTimed(-1452402126);
					stopSecondary((byte) 0);
					needsUpdate = false;
				}
			}

		} else {
			if (830634565 * soundEffectId == -1) {
				if (null == backgroundSoundIds) {
					return;
				}
			}
			PlayerEntity soundEntity = LocationManager.getSceneFor(client.locationManager, -1345896941 * entityId, 2011748881);
			if (0 != volumeSetting) {
				int emitterPlane = 1554734207 * plane;
				int inRange;
				if (entity == soundEntity) {
					inRange = playerPlane == emitterPlane ? 1 : 0;
				} else if (entity != null && soundEntity == null) {
					inRange = entity.worldView.getPlane(-1579738848) == playerPlane && entity.getFloor() == emitterPlane ? 1 : 0;
				} else {
					inRange = 0;
				}
				if (inRange != 0) {
					tickPrimaryByte((byte) -92);
					tickSecondaryTimed(-1032910214);
					EntityList list = client.locationManager.getLocationByIndex(entityId * -1345896941, -1710682295);
					Vector3 minPoint = BoundsUtil.getBounds(list, 1301913387 * minX, 1338235821 * minY, 2136587067);
					Vector3 maxPoint = BoundsUtil.getBounds(list, -1117571411 * maxX, 1004005739 * maxY, 683162624);
					int left = (int) minPoint.x;
					int bottom = (int) minPoint.y;
					int right = (int) maxPoint.x;
					int top = (int) maxPoint.y;
					minPoint.recycle((byte) 88);
					maxPoint.recycle((byte) 75);
					int distance = 0;
					if (x < left) {
						distance += left - x;
					} else if (x > right) {
						distance += x - right;
					}
					if (y < bottom) {
						distance += bottom - y;
					} else if (y > top) {
						distance += y - top;
					}
					int falloff = Math.max(distance - 64, 0);
					double ratio;
					if (-963992055 * volumeMin < 2103591219 * volumeMax) {
						ratio = Interpolator.apply(2103591219 * volumeMax - falloff, volumeMax * 2103591219 - -963992055 * volumeMin, volumeCurve, -1057207568);
					} else {
						ratio = 1.0;
					}
					int scaledVolume = (int) (volumeSetting * ratio);
					ActiveSound primary = primarySound;
					int primaryVolume;
					if (null != primary) {
						primaryVolume = primary.getVolume();
					} else {
						primaryVolume = 0;
					}
					ActiveSound secondary = secondarySound;
					int secondaryVolume;
					if (null != secondary) {
						secondaryVolume = secondary.getVolume();
					} else {
						secondaryVolume = 0;
					}
					if (primaryVolume < scaledVolume) {
						setPrimaryPosition(this, scaledVolume, 808136859 * restVolume, targetVolume, 1562938550);
					} else if (primaryVolume > scaledVolume) {
						setPrimaryPosition(this, scaledVolume, duration * 1662493227, currentVolume, 38433674);
					}
					if (secondaryVolume < scaledVolume) {
						setSecondaryTarget(scaledVolume, restVolume * 808136859, targetVolume, -1286726659);
					} else if (secondaryVolume > scaledVolume) {
						setSecondaryTarget(scaledVolume, 1662493227 * duration, currentVolume, -2124533948);
					}
					if (primarySound != null) {
						tickPrimaryByte((byte) -91);
					} else if (soundEffectId * 830634565 >= 0) {
						if (scaledVolume > 0) {
							playSound(soundEffectId * 830634565, 0, (byte) 0);
						}
					}
					if (null != secondarySound) {
						tickSecondaryTimed(-536123498);
					} else if (backgroundSoundIds != null) {
						if ((delayTimer -= -465461725 * cycles) * 63635851 <= 0) {
							if (scaledVolume > 0) {
								playRandomSound(backgroundSoundIds, scaledVolume, -1442660849);
								setSecondaryTarget(scaledVolume, 808136859 * restVolume, targetVolume, -1685240241);
								tickSecondaryTimed(1077430504);
							}
						}
					}

					return;
				}
			}
			setPrimaryPosition(this, 0, 150, defaultCurve, 830847568);
			setSecondaryTarget(0, 150, defaultCurve, -2072836049);
			tickPrimaryByte((byte) -40);
			tickSecondaryTimed(252501299);

		}
	}

	/**
	 * Plane of the emitter, read as getPlane reads it.
	 */
	int getPlaneIndex(int check) {
		try {
			return plane * 1554734207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ad(").append(')').toString());
		}
	}

	int getEndX() {
		return -95121926 * maxX;
	}

	/**
	 * Lower distance bound, read as the falloff reads it.
	 */
	int getVolumeMin(int check) {
		try {
			return volumeMin * -963992055;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.af(").append(')').toString());
		}
	}

	/**
	 * Stops and drops the looping sound through releasePrimaryTimed, passing a check below its
	 * throwing bound.
	 */
	public void clearPrimary() {
		releasePrimaryTimed(-1812537149);
	}

	/**
	 * Public entry to loadFromArea, with a check that does not trigger its early returns.
	 */
	public void reloadArea() {
		loadFromArea(-400737697);
	}

	/**
	 * Background-channel fade setter without guards, under the same rule as setSecondaryTarget: no
	 * sound or an unchanged target leaves the fade alone.
	 */
	void fadeSecondaryTo(int target, int time, InterpolationCurve curve) {
		if (null != secondarySound && secondarySound.fadeTarget != target) {
			secondarySound.fadeStart = secondarySound.getVolume();
			secondarySound.fadeStartTime = Clock.currentTime(505639245);
			int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(secondarySound.fadeStart - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			secondarySound.fadeDuration = fadeDuration;
			secondarySound.fadeTarget = target;
			secondarySound.fadeCurve = curve;
		}
	}

	/**
	 * Runs updateSound for every emitter on every location list of the client, passing the
	 * listener's state. The two loops below do the same with other check values.
	 */
	static void updateAll(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		// Each ambient list is walked by taking first() and then calling ListUtil.next on the same
		// list until it returns null.
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				updateSound(emitter, entity, playerPlane, x, y, cycles, 8354766);
			}
		}
	}

	/**
	 * Same walk as updateAll; the check passed is still not 1123335267, so the guards stay quiet.
	 */
	static void updateAllLocal(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				updateSound(emitter, entity, playerPlane, x, y, cycles, -168910708);
			}
		}
	}

	/**
	 * Same walk again, with another non-triggering check.
	 */
	static void updateAllNear(PlayerEntity entity, int playerPlane, int x, int y, int cycles) {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				updateSound(emitter, entity, playerPlane, x, y, cycles, -207641822);
			}
		}
	}

	/**
	 * Unguarded form of reset: fades both channels out over duration and, once both read 0, stops
	 * them and unlinks the emitter. It must be repeated each tick until the emitter is unlinked.
	 */
	void resetAndClear() {
		setPrimaryPosition(this, 0, duration * 1662493227, currentVolume, -1576302439);
		setSecondaryTarget(0, duration * 1662493227, currentVolume, -1683838875);
		tickPrimaryByte((byte) -70);
		tickSecondaryTimed(1409742253);
		ActiveSound primary = this.primarySound;
		int primaryVolume;
		if (null != primary) {
			primaryVolume = primary.getVolume();
		} else {
			primaryVolume = 0;
		}
		if (primaryVolume == 0) {
			ActiveSound secondary = this.secondarySound;
			int secondaryVolume;
			if (secondary != null) {
				secondaryVolume = secondary.getVolume();
			} else {
				secondaryVolume = 0;
			}
			if (secondaryVolume == 0) {
				releasePrimaryTimed(-368519624);
				stopSecondary((byte) 0);
				remove();
			}
		}

	}

	/**
	 * Static background fade setter under the same rule as setSecondaryTarget; a null emitter
	 * throws NullPointerException on the first field access.
	 */
	public static void setSecondaryTargetStatic(AmbientSoundEmitter emitter, int target, int time, InterpolationCurve curve) {
		if (null != emitter.secondarySound && emitter.secondarySound.fadeTarget != target) {
			emitter.secondarySound.fadeStart = emitter.secondarySound.getVolume();
			emitter.secondarySound.fadeStartTime = Clock.currentTime(1506264555);
			int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(emitter.secondarySound.fadeStart - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			emitter.secondarySound.fadeDuration = fadeDuration;
			emitter.secondarySound.fadeTarget = target;
			emitter.secondarySound.fadeCurve = curve;
		}
	}

	/**
	 * East edge read from maxX, the same value getMaxPosition uses.
	 */
	int getMaxX(short check) {
		try {
			return -1117571411 * maxX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.aq(").append(')').toString());
		}
	}

	/**
	 * Instance form of setPrimaryPosition without guards or error wrapping.
	 */
	void fadePrimaryTo(int target, int time, InterpolationCurve curve) {
		if (primarySound != null && target != primarySound.fadeTarget) {
			primarySound.fadeStart = primarySound.getVolume();
			primarySound.fadeStartTime = Clock.currentTime(-1295704402);
			primarySound.fadeTarget = target;
			primarySound.fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(primarySound.fadeStart - primarySound.fadeTarget), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			primarySound.fadeCurve = curve;
		}
	}

	/**
	 * Copy of fadeSecondaryTo.
	 */
	void fadeSecondary(int target, int time, InterpolationCurve curve) {
		if (null != secondarySound && secondarySound.fadeTarget != target) {
			secondarySound.fadeStart = secondarySound.getVolume();
			secondarySound.fadeStartTime = Clock.currentTime(-1924907596);
			int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(secondarySound.fadeStart - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			secondarySound.fadeDuration = fadeDuration;
			secondarySound.fadeTarget = target;
			secondarySound.fadeCurve = curve;
		}
	}

	/**
	 * Copy of fadeSecondaryTo as well; a target equal to the stored one keeps the running fade.
	 */
	void moveSecondaryTarget(int target, int time, InterpolationCurve curve) {
		if (null != secondarySound && secondarySound.fadeTarget != target) {
			secondarySound.fadeStart = secondarySound.getVolume();
			secondarySound.fadeStartTime = Clock.currentTime(-1581853970);
			int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(secondarySound.fadeStart - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			secondarySound.fadeDuration = fadeDuration;
			secondarySound.fadeTarget = target;
			secondarySound.fadeCurve = curve;
		}
	}

	/**
	 * Stops the background channel through stopSecondary with check 0, the only check value that
	 * stops it.
	 */
	public void clearSecondary() {
		stopSecondary((byte) 0);
	}

	/**
	 * Lower distance bound, read as the falloff reads it.
	 */
	int getVolumeMinValue() {
		return volumeMin * -963992055;
	}

	/**
	 * Copy of fadePrimaryTo.
	 */
	void fadePrimary(int target, int time, InterpolationCurve curve) {
		if (primarySound != null && target != primarySound.fadeTarget) {
			primarySound.fadeStart = primarySound.getVolume();
			primarySound.fadeStartTime = Clock.currentTime(-412751513);
			primarySound.fadeTarget = target;
			primarySound.fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(primarySound.fadeStart - primarySound.fadeTarget), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			primarySound.fadeCurve = curve;
		}
	}

	/**
	 * Returns the superclass string, as toString and superToString also do.
	 */
	public String parentToString() {
		return super.toString();
	}

	/**
	 * Unlinks through the superclass remove and tags any failure. Neither sound is stopped here.
	 */
	@Override
	public void remove() {
		try {
			super.remove();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.cp(").append(')').toString());
		}
	}

	/**
	 * Re-resolves the settings of every emitter whose area has transforms; a changed looping id
	 * then fades out through needsUpdate over the next updates.
	 */
	static void tickAllAreas() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				if (emitter.area != null) {
					emitter.loadFromArea(1448561765);
				}
			}
		}
	}

	/**
	 * Advances the background channel's fade the same way as the looping one, and drops the
	 * reference once the one-shot has finished so a new delay countdown can begin.
	 */
	void tickSecondary() {
		if (secondarySound != null) {
			int volume = secondarySound.getVolume();
			long elapsed = Clock.currentTime(-1816590667) - secondarySound.fadeStartTime;
			int start = secondarySound.fadeStart;
			int target = secondarySound.fadeTarget;
			InterpolationCurve curve = secondarySound.fadeCurve;
			int length = secondarySound.fadeDuration;
			int next;
			if (target == volume) {
				next = volume;
			} else if (volume > target) {
				next = target + (int) ((1.0 - Interpolator.apply(elapsed, length, curve, 1286857634)) * (start - target));
			} else {
				next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, -815606080));
			}
			if (volume != next) {
				secondarySound.setVolume(next);
			}

			if (!secondarySound.isPlaying()) {
				secondarySound = null;
			}
		}
	}

	/**
	 * Starts a fade on the background channel toward target, under the same rule as
	 * setPrimaryPosition. Every call in this file passes a check below -1273643467, so the guards
	 * never throw.
	 */
	void setSecondaryTarget(int target, int time, InterpolationCurve curve, int check) {
		try {
			if (null != secondarySound) {
				if (check >= -1273643467) {
					throw new IllegalStateException();
				}
				if (secondarySound.fadeTarget != target) {
					if (check >= -1273643467) {
						throw new IllegalStateException();
					}
					secondarySound.fadeStart = secondarySound.getVolume();
					secondarySound.fadeStartTime = Clock.currentTime(392146128);
					int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(secondarySound.fadeStart - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
					secondarySound.fadeDuration = fadeDuration;
					secondarySound.fadeTarget = target;
					secondarySound.fadeCurve = curve;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.au(").append(')').toString());
		}
	}

	/**
	 * Loads and starts a looping sound as playSound does, but with a different second argument to
	 * ActiveSound.create.
	 */
	void startLoopingSound(int soundId, int volume) {
		int lastFile = CacheHolder.cache.getFileCount(soundId, -999263282) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (definition != null) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(713904664)), 149866761, volume);
			sound.setLoops(-1);
			SoundSystem.instance.play(sound);
			primarySound = sound;
		}
	}

	/**
	 * Same as playSound without the check parameter; it replaces primarySound without stopping an
	 * old one.
	 */
	void loopSound(int soundId, int volume) {
		int lastFile = CacheHolder.cache.getFileCount(soundId, 2033121082) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (definition != null) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(523083545)), 100, volume);
			sound.setLoops(-1);
			SoundSystem.instance.play(sound);
			primarySound = sound;
		}
	}

	/**
	 * Returns the superclass string and tags any failure.
	 */
	@Override
	public String toString() {
		try {
			return super.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.toString(").append(')').toString());
		}
	}

	/**
	 * Guarded form of tickSecondary used by the update paths; every call passes a check below
	 * 1441878331, so the early returns and the throw never happen.
	 */
	void tickSecondaryTimed(int check) {
		try {
			if (secondarySound != null) {
				int volume = secondarySound.getVolume();
				long elapsed = Clock.currentTime(-373891247) - secondarySound.fadeStartTime;
				int start = secondarySound.fadeStart;
				int target = secondarySound.fadeTarget;
				InterpolationCurve curve = secondarySound.fadeCurve;
				int length = secondarySound.fadeDuration;
				int next;
				if (target == volume) {
					if (check >= 1441878331) {
						return;
					}
					next = volume;
				} else if (volume > target) {
					if (check >= 1441878331) {
						return;
					}
					next = target + (int) ((1.0 - Interpolator.apply(elapsed, length, curve, 663803539)) * (start - target));
				} else {
					next = start + (int) ((target - start) * Interpolator.apply(elapsed, length, curve, 1764609980));
				}
				if (volume != next) {
					if (check >= 1441878331) {
						return;
					}
					secondarySound.setVolume(next);
				}
				// A finished one-shot is dropped here, which lets the update path count delayTimer
				// down again.
				if (!secondarySound.isPlaying()) {
					if (check >= 1441878331) {
						throw new IllegalStateException();
					}
					secondarySound = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ah(").append(')').toString());
		}
	}

	/**
	 * Another looping starter with its own second argument to ActiveSound.create.
	 */
	void playLoopingSound(int soundId, int volume) {
		int lastFile = CacheHolder.cache.getFileCount(soundId, 928006722) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (definition != null) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(1350362558)), 751936138, volume);
			sound.setLoops(-1);
			SoundSystem.instance.play(sound);
			primarySound = sound;
		}
	}

	/**
	 * Adds every emitter of every location list to the shared registry through enqueue.
	 */
	static void enqueueAll() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				emitter.enqueue(72182674);
			}
		}
	}

	/**
	 * Same registry walk as enqueueAll.
	 */
	static void registerAll() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				emitter.enqueue(985424654);
			}
		}
	}

	static {
		// The one registry shared by all emitters.
		registry = new SoundRegistry();
	}

	/**
	 * Builds the emitter from a definition at a tile position. It derives the box from the
	 * footprint and orientation, copies the sound settings, keeps the definition if it transforms,
	 * and draws the first background delay.
	 */
	AmbientSoundEmitter(int entityId, int plane, int tileX, int tileY, int orientation, AreaDefinition definition) {
		this.defaultCurve = InterpolationCurve.standard;
		this.entityId = entityId * -590332901;
		this.plane = plane * 29909887;
		// Converts tiles to local units: shifting left by 7 multiplies by 128, so tile 10 gives
		// 1280.
		this.minX = (tileX << 7) * -1217648765;
		this.minY = (tileY << 7) * 1100890149;
		// Footprint sizes before rotation; a 2 × 3 definition at orientation 1 ends up covering 3
		// tiles on x and 2 on y.
		int width = definition.sizeX * 976061623;
		int length = definition.sizeY * 142094165;
		// rotated by a quarter turn, the footprint's sides swap
		if (orientation == 1 || orientation == 3) {
			width = definition.sizeY * 142094165;
			length = definition.sizeX * 976061623;
		}
		// Addition binds tighter than the shift, so this is (tileX + width) << 7: tile 10 with
		// width 2 gives 1536, the edge just past the footprint.
		this.maxX = (tileX + width << 7) * 700816677;
		this.maxY = (tileY + length << 7) * -328795325;
		this.soundEffectId = definition.soundEffectId * 1439603373 * -346650483;
		// Upper distance bound in local units: a definition value of 5 gives 640.
		this.volumeMax = (definition.volumeMax * -1670246677 << 7) * -1783389701;
		// The lower bound is one tile less and clamped at 0: 3 gives 256, while 0 or 1 give 0.
		this.volumeMin = Math.max(definition.volumeMin * -385839769 - 1 << 7, 0) * -660944839;
		this.minDelay = definition.minDelay * -572033727 * 27419109;
		this.maxDelay = definition.maxDelay * -329750153 * -765915171;
		this.backgroundSoundIds = definition.backgroundSoundIds;
		// The definition is kept only when it has transforms, which is what makes the static
		// reload loops call loadFromArea for this emitter.
		if (definition.transforms != null) {
			this.area = definition;
		} else {
			this.area = null;
		}
		// The first background sound also waits a random delay between minDelay and maxDelay;
		// without background ids, delayTimer stays 0.
		if (this.backgroundSoundIds != null) {
			this.delayTimer = (this.minDelay * 1658057709 + (int) (Math.random() * (this.maxDelay * 1939783797 - this.minDelay * 1658057709))) * -465461725;
		}
		this.volumeCurve = definition.volumeCurve;
		this.targetVolume = definition.targetVolume;
		this.restVolume = definition.restVolume * -29123451 * -451332717;
		this.currentVolume = definition.currentVolume;
		this.duration = definition.duration * -1938663823 * -588641149;
	}

	/**
	 * East edge read from maxX, as getMaxX reads it.
	 */
	int getEndXAlt() {
		return -1117571411 * maxX;
	}

	/**
	 * Same reload walk as tickAllAreas: only emitters with a transforming area are re-resolved.
	 */
	static void reloadAllAreas() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				if (emitter.area != null) {
					emitter.loadFromArea(-2038574534);
				}
			}
		}
	}

	/**
	 * Same reload walk again.
	 */
	static void refreshAllAreas() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				if (emitter.area != null) {
					emitter.loadFromArea(792100269);
				}
			}
		}
	}

	/**
	 * Stops and drops the background channel, like releaseSecondary.
	 */
	void dropSecondary() {
		if (null != secondarySound) {
			SoundSystem.instance.stop(secondarySound);
			secondarySound = null;
		}
	}

	/**
	 * Same stop-and-drop of the background channel.
	 */
	void discardSecondary() {
		if (null != secondarySound) {
			SoundSystem.instance.stop(secondarySound);
			secondarySound = null;
		}
	}

	/**
	 * Same stop-and-drop again; afterwards the update path resumes counting delayTimer down.
	 */
	void clearSecondarySound() {
		if (null != secondarySound) {
			SoundSystem.instance.stop(secondarySound);
			secondarySound = null;
		}
	}

	/**
	 * Plane of the emitter for the AmbientSoundEffect interface.
	 */
	@Override
	public int getPlane() {
		return plane * 1554734207;
	}

	/**
	 * Another looping starter that behaves like playSound without the check.
	 */
	void beginLoopingSound(int soundId, int volume) {
		int lastFile = CacheHolder.cache.getFileCount(soundId, -1780591840) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (definition != null) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(1615217326)), 100, volume);
			sound.setLoops(-1);
			SoundSystem.instance.play(sound);
			primarySound = sound;
		}
	}

	/**
	 * Looping sound id for the AmbientSoundEffect interface, -1 when there is none.
	 */
	@Override
	public int getSoundEffectId() {
		return soundEffectId * 830634565;
	}

	/**
	 * Adds this emitter to the shared registry, like register.
	 */
	void addToRegistry() {
		SoundRegistry.add(registry, this);
	}

	/**
	 * Same registry walk as enqueueAll.
	 */
	static void requeueAll() {
		for (EntityList list : client.locationManager) {
			for (AmbientSoundEmitter emitter = (AmbientSoundEmitter) list.getAmbientSounds(969255450).first(); emitter != null; emitter = (AmbientSoundEmitter) ListUtil.next(list.getAmbientSounds(969255450))) {
				emitter.enqueue(-1402993968);
			}
		}
	}

	int getMinXScaled() {
		return minX * 1445504885;
	}

	/**
	 * Forwards the Graphics to the client shell's canvas update; it does not use any emitter
	 * state.
	 */
	public static void updateCanvas(client shell, Graphics graphics) {
		shell.canvas.update(graphics);
	}

	int getMinXShifted() {
		return minX * 1167496114;
	}

	/**
	 * North edge read from maxY, with failures tagged.
	 */
	int getMaxYChecked(int check) {
		try {
			return 1004005739 * maxY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.az(").append(')').toString());
		}
	}

	/**
	 * West edge read from minX, the value the update path passes to BoundsUtil.getBounds.
	 */
	int getMinX() {
		return minX * 1301913387;
	}

	/**
	 * South edge read from minY.
	 */
	int getMinY() {
		return 1338235821 * minY;
	}

	/**
	 * South edge read from minY.
	 */
	int getMinYValue() {
		return 1338235821 * minY;
	}

	/**
	 * Stops and nulls the looping sound when check is below -8451855, as every call in this file
	 * passes; with any other check it throws once a sound exists.
	 */
	void releasePrimaryTimed(int check) {
		try {
			if (null != primarySound) {
				if (check >= -8451855) {
					throw new IllegalStateException();
				}
				SoundSystem.instance.stop(primarySound);
				primarySound = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ai(").append(')').toString());
		}
	}

	/**
	 * Returns the array itself, so changes made by a caller are seen by this emitter.
	 */
	@Override
	public int[] getBackgroundSoundEffectIds() {
		return backgroundSoundIds;
	}

	int getMaxYScaled() {
		return -2104415903 * maxY;
	}

	/**
	 * Upper distance bound, read as the falloff reads it.
	 */
	int getVolumeMaxValue() {
		return volumeMax * 2103591219;
	}

	/**
	 * Plane of the emitter, read as getPlane reads it.
	 */
	int getPlaneValue() {
		return plane * 1554734207;
	}

	int getPlaneScaled() {
		return plane * -833008160;
	}

	/**
	 * The near corner of the box, on the id of the world view the emitter belongs to.
	 */
	@Override
	public LocalPoint getMinPosition() {
		return new LocalPoint(minX * 1301913387, minY * 1338235821, entityId * -1345896941);
	}

	/**
	 * North edge read from maxY.
	 */
	int getMaxYValue() {
		return 1004005739 * maxY;
	}

	/**
	 * Looping sound id, with failures tagged.
	 */
	int getSoundIdChecked(int check) {
		try {
			return 830634565 * soundEffectId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.at(").append(')').toString());
		}
	}

	int getVolumeMaxScaled() {
		return volumeMax * 794804055;
	}

	/**
	 * Upper distance bound, read as the falloff reads it.
	 */
	int getVolumeMaxRaw() {
		return volumeMax * 2103591219;
	}

	/**
	 * Another looping starter that behaves like playSound without the check.
	 */
	void loopPrimarySound(int soundId, int volume) {
		int lastFile = CacheHolder.cache.getFileCount(soundId, 1280715842) - 1;
		SoundDefinition definition = SoundDefinition.load(CacheHolder.cache, soundId, lastFile);
		if (definition != null) {
			ActiveSound sound = ActiveSound.create(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(465372871)), 100, volume);
			sound.setLoops(-1);
			SoundSystem.instance.play(sound);
			primarySound = sound;
		}
	}

	/**
	 * Lower distance bound, read as the falloff reads it.
	 */
	int getVolumeMinRaw() {
		return volumeMin * -963992055;
	}

	/**
	 * Upper distance bound, with failures tagged.
	 */
	int getVolumeMax(int check) {
		try {
			return volumeMax * 2103591219;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.aw(").append(')').toString());
		}
	}

	/**
	 * Unlinks from the list without stopping either sound; release stops both first.
	 */
	@Override
	public void unlink() {
		super.remove();
	}

	// Stops both channels at once and takes the emitter off its list.
	@Override
	public void release(int check) {
		releasePrimaryTimed(-1812537149);
		stopSecondary((byte) 0);
		remove();
	}

	/**
	 * Builds a colour tag from the lower-case hex of color without zero padding: 0xff0000 gives
	 * <col=ff0000>, and 0xff gives <col=ff>.
	 */
	static String colorTag(int color, int check) {
		try {
			return new StringBuilder().append("<col=").append(Integer.toHexString(color)).append(">").toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ab(").append(')').toString());
		}
	}

	/**
	 * Static form of resetAndClear: one fade-out step, then stop and unlink once both channels are
	 * silent.
	 */
	public static void resetStatic(AmbientSoundEmitter emitter) {
		setPrimaryPosition(emitter, 0, emitter.duration * 1662493227, emitter.currentVolume, 1313759588);
		emitter.setSecondaryTarget(0, emitter.duration * 1662493227, emitter.currentVolume, -1698625571);
		emitter.tickPrimaryByte((byte) -117);
		emitter.tickSecondaryTimed(-1603355323);
		ActiveSound primary = emitter.primarySound;
		int primaryVolume;
		if (null != primary) {
			primaryVolume = primary.getVolume();
		} else {
			primaryVolume = 0;
		}
		if (primaryVolume == 0) {
			ActiveSound secondary = emitter.secondarySound;
			int secondaryVolume;
			if (secondary != null) {
				secondaryVolume = secondary.getVolume();
			} else {
				secondaryVolume = 0;
			}
			if (secondaryVolume == 0) {
				emitter.releasePrimaryTimed(-1118435822);
				emitter.stopSecondary((byte) 0);
				emitter.remove();
			}
		}
	}

	void adjustSecondaryTarget(int target, int time, InterpolationCurve curve, int check) {
		try {
			if (null != secondarySound) {
				if (check >= -1273643467) {
					throw new IllegalStateException();
				}
				if (secondarySound.fadeStart != target) {
					if (check >= -1273643467) {
						throw new IllegalStateException();
					}
					secondarySound.fadeTarget = secondarySound.getBaseVolume();
					primarySound.fadeStartTime = Clock.currentTime(392146128);
					int fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(secondarySound.fadeTarget - target), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
					primarySound.fadeDuration = fadeDuration;
					primarySound.fadeTarget = target;
					secondarySound.fadeCurve = curve;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.au(").append(')').toString());
		}
	}

	/**
	 * West edge read from minX, with failures tagged.
	 */
	int getMinXChecked(int check) {
		try {
			return minX * 1301913387;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ax(").append(')').toString());
		}
	}

	/**
	 * Static form of setPrimaryPosition without guards; a null emitter throws NullPointerException
	 * on the first field access.
	 */
	public static void setPrimaryTargetStatic(AmbientSoundEmitter emitter, int target, int time, InterpolationCurve curve) {
		if (emitter.primarySound != null && target != emitter.primarySound.fadeTarget) {
			emitter.primarySound.fadeStart = emitter.primarySound.getVolume();
			emitter.primarySound.fadeStartTime = Clock.currentTime(1690188081);
			emitter.primarySound.fadeTarget = target;
			emitter.primarySound.fadeDuration = SoundMath.computeFadeDuration(time, Math.abs(emitter.primarySound.fadeStart - emitter.primarySound.fadeTarget), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			emitter.primarySound.fadeCurve = curve;
		}
	}

	/**
	 * Plane of the emitter, with failures tagged.
	 */
	int getPlaneChecked(int check) {
		try {
			return plane * 1554734207;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ad(").append(')').toString());
		}
	}

	void setSecondaryTargetWithArg(int start, int time, InterpolationCurve curve) {
		if (secondarySound != null && start != primarySound.fadeStart) {
			secondarySound.fadeTarget = primarySound.getInitialVolume();
			secondarySound.fadeStartTime = Clock.currentTime(-412751513);
			secondarySound.fadeStart = start;
			secondarySound.fadeTarget = SoundMath.computeFadeDuration(time, Math.abs(primarySound.fadeTarget - primarySound.fadeStart), ClientState.preferences.getAreaVolumeChecked(190214644), -565834461);
			secondarySound.fadeCurve = curve;
		}
	}

	/**
	 * The far corner of the box, on the id of the world view the emitter belongs to.
	 */
	@Override
	public LocalPoint getMaxPosition() {
		return new LocalPoint(maxX * -1117571411, maxY * 1004005739, entityId * -1345896941);
	}

	void playRandomBackground(int[] soundIds, int volume) {
		int soundId = soundIds[(int) (Math.random() * soundIds.length)];
		int lastFile = CacheHolder.cache.getFileCount(soundId, -1170237478) - 1;
		SoundDefinition definition = SoundDefinition.tryLoad(CacheHolder.cache, soundId, lastFile);
		if (null != definition) {
			ActiveSound sound = ActiveSound.createStream(SoundDefinition.toRawSound(definition, SoundSystem.getSampleRate(-1627543434)), 100, volume);
			sound.setRepeat(0);
			SoundSystem.instance.queue(sound);
			sound.start();
			secondarySound = sound;
			int lowDelay = soundEffectId * 1658057709;
			int highDelay = duration * 1939783797;
			delayTimer = -465461725 * (lowDelay + (int) (Math.random() * (highDelay - lowDelay)));
		}
	}

	/**
	 * South edge read from minY, with failures tagged.
	 */
	public static int getMinYStatic(AmbientSoundEmitter emitter, int check) {
		if (emitter == null) {
			emitter.getPlaneChecked(check);
		}
		try {
			return 1338235821 * emitter.minY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ct.ao(").append(')').toString());
		}
	}

	/**
	 * Private route to the superclass toString, used by describe.
	 */
	private String superToString() {
		return super.toString();
	}
}
