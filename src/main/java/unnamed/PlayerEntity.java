/*
 * Tracks one entity's position on a 104-by-104 tile area, with a short queue of pending path
 * points that a movement controller follows tick by tick. The path setters either push a target
 * onto the front of `history` or, when the target is off the tile area, snap straight to it
 * through `reset`. Each tick a step method starts the mover toward the head node once per leg and
 * counts down `stepCount` as legs finish. The same object also toggles a faded look on its
 * `worldView.scene`, converts points between world and local space through a pushed
 * `RenderContext`, and exposes its coordinates through the `ValueReader` reads. A static helper
 * builds `Bitmap` sprites from shared archive arrays and clears those arrays afterwards.
 */
package unnamed;

import net.runelite.api.WorldEntity;

public class PlayerEntity extends Node implements ValueReader, WorldEntity {
   /**
    * The live position the mover writes into while stepping; the plane, orientation and X/Y
    * getters and the model transforms all read from this point rather than from the queued path.
    */
   public final Point coordinates = new Point();
   /**
    * These equal the literals the faded branches write, but those branches use the literals
    * directly, so changing a constant here alone changes no behaviour.
    */
   static final int DEFAULT_BIAS = -1200;
   static final float SCALE_EPSILON = 0.01F;
   static final byte FLAG_A = 38;
   static final byte FLAG_B = 2;
   static final byte PRIORITY = 127;
   /**
    * Null until a `setScene` variant runs, because the constructor never assigns it; the offset
    * getters and every model builder read its height or width and need it set first.
    */
   public ModelDefinition sceneState;
   ErrorWrapper error;
   public int slot;
   public Actor worldView;
   /**
    * Ten nodes allocated once in the constructor and then only rotated and overwritten, never
    * replaced; index 0 always holds the newest queued destination.
    */
   PathNode[] history;
   /**
    * Queued-step count, always read and written through the same multiplier pair; the code tests
    * the scaled value against 0 and 9 and moves it by one scaled unit at a time.
    */
   int stepCount;
   /**
    * True while the mover is running a leg; cleared when a leg completes or on any reset, so the
    * next tick calls `mover.begin` again before stepping.
    */
   boolean moving;
   MovementController mover;
   public int targetId;

   /**
    * Base X of the world view plus the scene-state height; the model builders subtract this (and
    * `getTileOffset` for Y) to move between world and local space.
    */
   public int getOffsetY(int check) {
        try {
            return this.worldView.baseX * -950412096 + this.sceneState.getHeight((short)-30827);
        } catch (RuntimeException e) {
            // Each catch in the file rethrows the `RuntimeException` through `ErrorWrapper.wrap`
            // with a short tag string built per method, instead of letting the raw exception
            // escape.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.aj(").append(')').toString());
        }
    }

   @Override
   public int readTaggedInt(int check) {
        try {
            // X of the live coordinates, not of the queued head node.
            return Point.getX(this.coordinates, 761635057);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.dt(").append(')').toString());
        }
    }

   public int getRegionX(byte check) {
        try {
            return this.coordinates.getPlane((byte)87);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.av(").append(')').toString());
        }
    }

   /**
    * Maps a world point into the entity's rotated local frame: the placement takes the orientation
    * angle and the entity's X/Y, the point is rebased by the two offsets, then transformed by the
    * pushed context.
    */
   public Vector3 buildModelRotated(int x, int y) {
        Placement placement = new Placement();
        RenderContext context = RenderFactory.create(-1407755186);
        placement.position.setAngles(Angles.toRadians(this.coordinates.getOrientation((short)24685), (byte)2), 0.0F, 0.0F, (byte)14);
        Vector3.assignComponents(placement.rotation, Point.getX(this.coordinates, 761635057), 0.0F, Point.getY(this.coordinates, 1945283955), -1827711953);
        // Rebasing happens before the transform, unlike `buildModel`; for example x = 5000 with an
        // offset of 4800 gives localX = 200, which is then rotated.
        int localX = x - this.getOffsetY(498667193);
        int localY = y - getTileOffset(this, -1258841942);
        // The context is created per call and must be pushed before `transform` and released after
        // it; returning between those steps would leave it pushed.
        context.push(placement, 1117655575);
        Placement.init(placement, -2053808224);
        Vector3 result = context.transform(localX, 0.0F, localY, 1259825260);
        context.release((byte)13);
        return result;
    }

   /**
    * Advances movement by one tick: with nothing queued it settles on the head node, otherwise it
    * starts a leg once and steps the mover until that leg reports done.
    */
   public void stepPath(int tick) {
        int guard = 2100920520;
        try {
            // An empty queue snaps the coordinates onto `history[0]` through `reset`, which also
            // clears `moving`.
            if(this.stepCount * -1270356363 == 0) {
                if(guard <= 2027728292) {
                    throw new IllegalStateException();
                }

                this.reset(this.history[0].position, (short)-256);
            } else {
                // `begin` runs only on the first tick of a leg; calling it every tick would
                // restart interpolation from the current coordinates each time.
                if(!this.moving) {
                    if(guard <= 2027728292) {
                        return;
                    }

                    this.mover.begin(this.coordinates, this.history[0], tick, 1180625178);
                    this.moving = true;
                }

                // When `step` reports the leg finished, one step is removed and `moving` is
                // cleared, so the next tick begins the next leg.
                if(this.mover.step(this.coordinates, tick, -1270356363 * this.stepCount, (byte)116)) {
                    if(guard <= 2027728292) {
                        throw new IllegalStateException();
                    }

                    this.stepCount -= 1164327389;
                    this.moving = false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ar(").append(')').toString());
        }

    }

   @Override
   public int readSizedInt(int check) {
        try {
            // A scaled target of -1 means no target; otherwise the actor is looked up by index
            // and, if it exists, its id is returned.
            if(this.targetId * -1162347163 != -1) {
                if(check != -1261334993) {
                    throw new IllegalStateException();
                }

                Actor view = client.locationManager.getLocationByIndex(-1162347163 * this.targetId, -428966030);
                if(view != null) {
                    if(check != -1261334993) {
                        throw new IllegalStateException();
                    }

                    return -978921491 * view.id;
                }
            }

            // Reached when there is no target or the lookup returns null; falls back to the root
            // view's id.
            return GameState.rootView.id * -978921491;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.al(").append(')').toString());
        }
    }

   /**
    * Switches the scene between faded and normal; `faded` writes bias -1200, scale 0.01 and a
    * tint, while normal restores bias 0, scale 1 and resets the tint.
    */
   public void setHighlight(boolean faded, int check) {
        try {
            // The owner id is written first, so it updates even when the matching check value
            // makes the faded branch return early.
            this.worldView.scene.ownerId = this.worldView.id * -978921491;
            if(faded) {
                if(check == -1176438949) {
                    return;
                }

                this.worldView.scene.visible = false;
                // Scale 0.01F is the exact value `isOpaque` and `isTransparent` compare against,
                // so the faded state is detectable later.
                this.worldView.scene.bias = -1200;
                this.worldView.scene.scale = 0.01F;
                LightingUtils.applyTint(this.worldView.scene.tint, (byte)38, (byte)2, (byte)20, (byte)127);
            } else {
                this.worldView.scene.visible = true;
                this.worldView.scene.bias = 0;
                this.worldView.scene.scale = 1.0F;
                this.worldView.scene.tint.reset();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ab(").append(')').toString());
        }

    }

   /**
    * Stores the definition and copies its height and width into the scene, keeping the scene size
    * and the offset getters in step with the same definition.
    */
   public void setScene(ModelDefinition definition, int check) {
        try {
            this.sceneState = definition;
            this.worldView.scene.height = this.sceneState.getHeight((short)9);
            this.worldView.scene.width = ModelDefinition.readWidth(this.sceneState, 1682935534);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ah(").append(')').toString());
        }
    }

   public ErrorWrapper getEntityMode(int check) {
        try {
            return this.error;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ap(").append(')').toString());
        }
    }

   public void setMode(ErrorWrapper mode, int check) {
        try {
            this.error = mode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.am(").append(')').toString());
        }
    }

   /**
    * Targets inside tiles 0..103 on both axes are queued; anything else, for example tileX = 104
    * or tileY = -1, snaps the entity there through `reset`.
    */
   public final void moveAlongPath(Point target) {
        int tileX = target.getTileX(1445057426);
        int tileY = target.getTileY(-1972050185);
        if(tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
            int distanceX = Point.getX(target, 761635057) - Point.getX(this.history[0].position, 761635057);
            int distanceY = Point.getY(target, 1087691417) - Point.getY(this.history[0].position, -1196217605);
            this.advance(target, Math.abs(distanceX), Math.abs(distanceY), (byte)29);
        } else {
            this.reset(target, (short)-256);
        }
    }

   /**
    * Shifts the whole path, the live position and the mover by the same delta, so queued points
    * and any running interpolation stay aligned after the shift.
    */
   public void getOffsetFromStatic(int dx, int dy, int check) {
        try {
            for(int index = 0; index < this.history.length; ++index) {
                // A check value at or below the threshold returns before anything is translated;
                // `shiftBy` passes a value above it.
                if(check <= 1337069835) {
                    return;
                }

                PathNode node = this.history[index];
                node.position.translate(dx, dy, (byte)123);
            }

            this.coordinates.translate(dx, dy, (byte)79);
            this.mover.translate(dx, dy, -466918095);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ay(").append(')').toString());
        }
    }

   /**
    * Snaps both the live position and the head node to the target and empties the queue, so the
    * next step call settles in place instead of walking.
    */
   public void reset(Point target, short check) {
        try {
            Point.copy(this.coordinates, target, (short)2137);
            Point.copy(this.history[0].position, target, (short)20678);
            this.stepCount = 0;
            this.moving = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ai(").append(')').toString());
        }
    }

   /**
    * Pushes the target onto the front of the queue by rotating the nodes one slot toward the tail
    * and overwriting the node that lands at index 0.
    */
   void advance(Point target, int distanceX, int distanceY, byte check) {
        try {
            // The count is capped at 9 so the highest index touched stays inside the ten-node
            // array; once full, the oldest node is recycled instead of growing.
            if(this.stepCount * -1270356363 < 9) {
                if(check <= 8) {
                    throw new IllegalStateException();
                }

                this.stepCount += 1164327389;
            }

            // With a scaled count of 2, the count becomes 3 and swaps run at 3, 2, 1: the old
            // nodes 0..2 move to 1..3 and the spare node from index 3 ends at index 0.
            for(int index = this.stepCount * -1270356363; index > 0; --index) {
                if(check <= 8) {
                    throw new IllegalStateException();
                }

                PathNode node = this.history[index];
                this.history[index] = this.history[index - 1];
                this.history[index - 1] = node;
            }

            Point.copy(this.history[0].position, target, (short)8806);
            // The new head node records the current game cycle, stored through the same multiplier
            // pattern used for the other fields.
            this.history[0].cycle = -1221571851 * client.gameCycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ak(").append(')').toString());
        }
    }

   /**
    * Static form of the fade toggle with the same writes, minus the check argument.
    */
   public static void applyVisibility(PlayerEntity entity, boolean faded) {
        entity.worldView.scene.ownerId = entity.worldView.id * -978921491;
        if(faded) {
            entity.worldView.scene.visible = false;
            entity.worldView.scene.bias = -1200;
            entity.worldView.scene.scale = 0.01F;
            LightingUtils.applyTint(entity.worldView.scene.tint, (byte)38, (byte)2, (byte)20, (byte)127);
        } else {
            entity.worldView.scene.visible = true;
            entity.worldView.scene.bias = 0;
            entity.worldView.scene.scale = 1.0F;
            entity.worldView.scene.tint.reset();
        }
    }

   /**
    * Same as `setScene`, reading height and width from the argument rather than the field.
    */
   public void setSceneView(ModelDefinition definition) {
        this.sceneState = definition;
        this.worldView.scene.height = definition.getHeight((short)-26824);
        this.worldView.scene.width = ModelDefinition.readWidth(definition, 1991055755);
    }

   /**
    * Returns the orientation of the live coordinates.
    */
   public static int getLocalYStatic(PlayerEntity entity, int check) {
        // a null entity fails here with a NullPointerException
        if(entity == null) {
            entity.getLocalY(check);
        }

        try {
            return entity.coordinates.getOrientation((short)9551);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.au(").append(')').toString());
        }
    }

   /**
    * Same world-to-local mapping as `buildModelRotated`, wrapped with the file's error tagging.
    */
   public Vector3 buildModelAt(int x, int y, int check) {
        try {
            Placement placement = new Placement();
            RenderContext context = RenderFactory.create(-1420134384);
            placement.position.setAngles(Angles.toRadians(this.coordinates.getOrientation((short)17985), (byte)2), 0.0F, 0.0F, (byte)5);
            Vector3.assignComponents(placement.rotation, Point.getX(this.coordinates, 761635057), 0.0F, Point.getY(this.coordinates, -346816595), -1908524076);
            int localX = x - this.getOffsetY(498667193);
            int localY = y - getTileOffset(this, -1866881955);
            context.push(placement, 1614917395);
            Placement.init(placement, -1283727884);
            Vector3 result = context.transform(localX, 0.0F, localY, 192598217);
            context.release((byte)10);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.at(").append(')').toString());
        }
    }

   /**
    * Inverse of `buildModelAt`: the pushed transform is inverted, the local point is transformed,
    * then the two offsets are added back to reach world space.
    */
   public Vector3 buildModel(int x, int y, int check) {
        try {
            Placement placement = new Placement();
            RenderContext context = RenderFactory.create(-1699754054);
            placement.position.setAngles(Angles.toRadians(this.coordinates.getOrientation((short)16494), (byte)2), 0.0F, 0.0F, (byte)82);
            Vector3.assignComponents(placement.rotation, Point.getX(this.coordinates, 761635057), 0.0F, Point.getY(this.coordinates, 1686701352), -1396818697);
            context.push(placement, 418911304);
            context.invert((byte)3);
            Placement.init(placement, -1262570789);
            Vector3 result = context.transform(x, 0.0F, y, -2037833777);
            // Offsets are added after the transform here, whereas the forward mapping subtracts
            // them before, so the two directions round-trip.
            result.addBy(this.getOffsetY(498667193), 0.0F, getTileOffset(this, -1172488082), (byte)170);
            context.release((byte)54);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ax(").append(')').toString());
        }
    }

   public static int getLocalZStatic(PlayerEntity entity) {
        return entity.coordinates.getOrientation((short)27236);
    }

   /**
    * X of the live coordinates.
    */
   @Override
   public int readShortValue() {
        return Point.getX(this.coordinates, 761635057);
    }

   /**
    * Passes a check value above the guard threshold, so the full shift always runs.
    */
   public void shiftBy(int dx, int dy) {
        this.getOffsetFromStatic(dx, dy, 2133095573);
    }

   @Override
   public int readUnsignedInt() {
        return Point.getX(this.coordinates, 761635057);
    }

   /**
    * Instance fade toggle with the same writes as `applyVisibility`.
    */
   public void setVisible(boolean faded) {
        this.worldView.scene.ownerId = this.worldView.id * -978921491;
        if(faded) {
            this.worldView.scene.visible = false;
            this.worldView.scene.bias = -1200;
            this.worldView.scene.scale = 0.01F;
            LightingUtils.applyTint(this.worldView.scene.tint, (byte)38, (byte)2, (byte)20, (byte)127);
        } else {
            this.worldView.scene.visible = true;
            this.worldView.scene.bias = 0;
            this.worldView.scene.scale = 1.0F;
            this.worldView.scene.tint.reset();
        }

    }

   public void setFaded(boolean faded) {
        this.worldView.scene.ownerId = this.worldView.id * -675564897;
        if(faded) {
            this.worldView.scene.visible = false;
            this.worldView.scene.bias = -1200;
            this.worldView.scene.scale = 0.01F;
            LightingUtils.applyTint(this.worldView.scene.tint, (byte)-493011370, (byte)2, (byte)20, (byte)127);
        } else {
            this.worldView.scene.visible = true;
            this.worldView.scene.bias = 0;
            this.worldView.scene.scale = 1.0F;
            this.worldView.scene.tint.reset();
        }

    }

   /**
    * True only when the scene scale equals the faded value 0.01F; the exact float comparison works
    * because the faded branch assigns that same literal.
    */
   public static boolean isFullyOpaque(PlayerEntity entity) {
        return 0.01F == entity.worldView.scene.scale;
    }

   /**
    * Same effect as `reset`, without the error wrapping.
    */
   public void resetPath(Point target) {
        Point.copy(this.coordinates, target, (short)22633);
        Point.copy(this.history[0].position, target, (short)8285);
        this.stepCount = 0;
        this.moving = false;
    }

   public boolean isOpaque() {
        return 0.01F == this.worldView.scene.scale;
    }

   public void assignMode(ErrorWrapper mode) {
        this.error = mode;
    }

   /**
    * Same queue push as `advance`, without the check argument or the error wrapping.
    */
   void insertAt(Point target, int distanceX, int distanceY) {
        if(this.stepCount * -1270356363 < 9) {
            this.stepCount += 1164327389;
        }

        for(int index = this.stepCount * -1270356363; index > 0; --index) {
            PathNode node = this.history[index];
            this.history[index] = this.history[index - 1];
            this.history[index - 1] = node;
        }

        Point.copy(this.history[0].position, target, (short)17548);
        this.history[0].cycle = -1221571851 * client.gameCycle;
    }

   @Override
   public int readSignedInt() {
        if(this.targetId * -1162347163 != -1) {
            Actor view = client.locationManager.getLocationByIndex(860949228 * this.targetId, -289243308);
            if(view != null) {
                return 1108811195 * view.id;
            }
        }

        return GameState.rootView.id * -978921491;
    }

   /**
    * Base X plus scene height, as in `getOffsetY`.
    */
   public static int getOffsetStatic(PlayerEntity entity) {
        // a null entity fails here with a NullPointerException
        if(entity == null) {
            entity.getOffsetSimple();
        }

        return entity.worldView.baseX * -950412096 + entity.sceneState.getHeight((short)152);
    }

   @Override
   public Actor getWorldView() {
        return this.worldView;
    }

   public final void stepMovementAlt(int tick) {
        if(this.stepCount * -1270356363 == 0) {
            this.reset(this.history[0].position, (short)-256);
        } else {
            if(!this.moving) {
                this.mover.begin(this.coordinates, this.history[0], tick, 1180625178);
                this.moving = true;
            }

            if(this.mover.step(this.coordinates, tick, -289300534 * this.stepCount, (byte)99)) {
                this.stepCount -= 1164327389;
                this.moving = false;
            }
        }

    }

   /**
    * Static form of the whole-path shift; it has no guard, so every node, the coordinates and the
    * mover are always translated.
    */
   public static void shiftStatic(PlayerEntity entity, int dx, int dy) {
        // a null entity fails here with a NullPointerException
        if(entity == null) {
            entity.buildModelRotatedAlt(dx, dx);
        }

        for(int index = 0; index < entity.history.length; ++index) {
            PathNode node = entity.history[index];
            node.position.translate(dx, dy, (byte)118);
        }

        entity.coordinates.translate(dx, dy, (byte)110);
        entity.mover.translate(dx, dy, 1059169954);
    }

   @Override
   public int readIntValue() {
        return Point.getY(this.coordinates, -1312801980);
   }

   /**
    * Builds one `Bitmap` per loaded sprite from parallel static arrays; returns null if the
    * archive lacks the file or its sprite data fails to load.
    */
   public static Bitmap[] loadSprites(Archive archive, String group, String file, int check) {
        try {
            if(!archive.hasFile(group, file, 1812134831)) {
                if(check != 1175007091) {
                    throw new IllegalStateException();
                }

                return null;
            } else {
                int groupId = archive.getGroupId(group, (byte)21);
                if(!ArchiveUtils.loadSpriteData(archive, groupId, Archive.getFileId(archive, groupId, file, (byte)-14), -559822333)) {
                    if(check != 1175007091) {
                        throw new IllegalStateException();
                    }

                    return null;
                } else {
                    // The array length comes from the shared count filled by `loadSpriteData`, so
                    // each index lines up with every parallel array below.
                    Bitmap[] sprites = new Bitmap[TextureData.count * 194679809];

                    for(int index = 0; index < 194679809 * TextureData.count; ++index) {
                        if(check != 1175007091) {
                            throw new IllegalStateException();
                        }

                        Bitmap sprite = sprites[index] = new Bitmap();
                        // Max width and height are shared by every sprite in the set; offsets,
                        // size and pixels come per index.
                        sprite.maxWidth = 208987771 * TextureData.maxWidth;
                        sprite.maxHeight = 1630794425 * TextureData.maxHeight;
                        sprite.offsetX = TextureData.offsetsX[index];
                        sprite.offsetY = ColorData.offsetsY[index];
                        sprite.width = HeightData.widths[index];
                        sprite.height = Buffer.heights[index];
                        // All sprites reference one palette array rather than each getting a copy.
                        sprite.palette = NameData.palette;
                        sprite.pixels = TextureData.pixels[index];
                    }

                    // The shared arrays are cleared after use, so they hold data for one build
                    // only and a later build needs `loadSpriteData` to refill them.
                    TextureData.offsetsX = null;
                    ColorData.offsetsY = null;
                    HeightData.widths = null;
                    Buffer.heights = null;
                    NameData.palette = null;
                    TextureData.pixels = null;
                    return sprites;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.av(").append(')').toString());
        }
    }

   @Override
   public int readDefaultInt() {
        return this.readTaggedInt(1626965421);
    }

   @Override
   public int readDefaultByte() {
        return this.readByteValue((byte)33);
    }

   /**
    * Passes the exact check value `readSizedInt` expects, so its guard never throws on this path.
    */
   @Override
   public int readDefaultSizedInt() {
        return this.readSizedInt(-1261334993);
    }

   @Override
   public float readFloat() {
        // Precise X of the live coordinates, scaled by a fixed multiplier and returned as a float.
        return this.coordinates.preciseX * 885615569;
    }

   @Override
   public float readScaledFloat() {
        return this.coordinates.preciseY * 1886997969;
    }

   public int getOffsetSimple() {
        return this.worldView.baseX * -950412096 + this.sceneState.getHeight((short)152);
    }

   public int getLocalY(int check) {
        try {
            return this.coordinates.getOrientation((short)9551);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.au(").append(')').toString());
        }
    }

   /**
    * Returns the live coordinates when nothing is queued, otherwise the newest queued destination
    * at `history[0]`.
    */
   public Point getLatestPosition(int check) {
        try {
            return -1270356363 * this.stepCount == 0 ? this.coordinates : this.history[0].position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.as(").append(')').toString());
        }
    }

   /**
    * Shifts every path node, the live position and the mover by the same delta, with no guard.
    */
   public final void shiftOriginAlt(int dx, int dy) {
        for(int index = 0; index < this.history.length; ++index) {
            PathNode node = this.history[index];
            node.position.translate(dx, dy, (byte)108);
        }

        this.coordinates.translate(dx, dy, (byte)66);
        this.mover.translate(dx, dy, -944814499);
    }

   /**
    * Base Y of the world view plus the scene-state width; the Y counterpart of `getOffsetY` used
    * by the model builders.
    */
   public int getOffsetX(int check) {
        try {
            return this.worldView.baseY * 106715200 + ModelDefinition.readWidth(this.sceneState, 2120971921);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ag(").append(')').toString());
        }
    }

   /**
    * Static form of `getOffsetX`, called by every model builder for the Y offset.
    */
   public static int getTileOffset(PlayerEntity entity, int check) {
        // a null entity fails here with a NullPointerException
        if(entity == null) {
            entity.getOffsetX(check);
        }

        try {
            return entity.worldView.baseY * 106715200 + ModelDefinition.readWidth(entity.sceneState, 2120971921);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ag(").append(')').toString());
        }
    }

   /**
    * Returns the plane of the live coordinates, as do `getHeight`, `getDepth` and `getWidthTiles`.
    */
   public int getWidth() {
      return this.coordinates.getPlane((byte)59);
   }

   public int getHeight() {
      return this.coordinates.getPlane((byte)21);
   }

   public int getDepth() {
      return this.coordinates.getPlane((byte)71);
   }

   public int getAnimOffset() {
      return this.worldView.baseX * -2094994773 + this.sceneState.getHeight((short)-5538);
   }

   public int getZ() {
      return this.coordinates.getOrientation((short)32104);
   }

   /**
    * Static form of `getLatestPosition`.
    */
   public static Point getCurrentBufferOf(PlayerEntity entity, int check) {
      // a null entity fails here with a NullPointerException
      if(entity == null) {
         return entity.getLatestPosition(check);
      }

      try {
         return -1270356363 * entity.stepCount == 0?entity.coordinates:entity.history[0].position;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.as(").append(')').toString());
      }
   }

   public int getFloor() {
      return this.coordinates.getOrientation((short)30176);
   }

   public Point getCurrentBuffer() {
      return -1270356363 * this.stepCount == 0?this.coordinates:this.history[0].position;
   }

   public int getWidthTiles() {
      return this.coordinates.getPlane((byte)9);
   }

   public void setSceneState(ModelDefinition definition) {
      this.sceneState = definition;
      this.worldView.scene.height = definition.getHeight((short)-28623);
      this.worldView.scene.width = ModelDefinition.readWidth(definition, 2119219738);
   }

   public ErrorWrapper getMode() {
      return this.error;
   }

   public void resetState(Point target) {
      Point.copy(this.coordinates, target, (short)16714);
      Point.copy(this.history[0].position, target, (short)21560);
      this.stepCount = 0;
      this.moving = false;
   }

   public Vector3 buildModelAtTile(int x, int y) {
      return this.buildModelAt(x, y, 2136749503);
   }

   public void setClass(ErrorWrapper mode) {
      this.error = mode;
   }

   @Override
   public int readByteValue(byte check) {
      try {
         return Point.getY(this.coordinates, -1319561534);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.du(").append(')').toString());
      }
   }

   public int getRelativeHeight() {
      return this.worldView.baseX * -950412096 + this.sceneState.getHeight((short)-14875);
   }

   /**
    * True when the scene holds the faded scale 0.01F; on that path a check value other than the
    * expected one throws instead.
    */
   public boolean isTransparent(int check) {
      try {
         if(0.01F == this.worldView.scene.scale) {
            if(check != 629319418) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ac(").append(')').toString());
      }
   }

   public int getOffsetSum() {
      return this.worldView.baseY * 106715200 + ModelDefinition.readWidth(this.sceneState, 1856951549);
   }

   public static void setPathOf(PlayerEntity entity, Point target) {
      // a null entity fails here with a NullPointerException
      if(entity == null) {
         entity.getWorldView();
      }

      int tileX = target.getTileX(1445057426);
      int tileY = target.getTileY(-1972050185);
      if(tileX >= 0 && tileX < -980202861 && tileY >= 0 && tileY < 898190259) {
         int distanceX = Point.getX(target, 761635057) - Point.getX(entity.history[0].position, 761635057);
         int distanceY = Point.getY(target, 2122026203) - Point.getY(entity.history[0].position, -327624398);
         entity.advance(target, Math.abs(distanceX), Math.abs(distanceY), (byte)30);
      } else {
         entity.reset(target, (short)-256);
      }
   }

   /**
    * Translates every path node, the coordinates and the mover by the same delta.
    */
   public void shiftAll(int dx, int dy) {
      for(int index = 0; index < this.history.length; ++index) {
         PathNode node = this.history[index];
         node.position.translate(dx, dy, (byte)108);
      }

      this.coordinates.translate(dx, dy, (byte)66);
      this.mover.translate(dx, dy, -944814499);
   }

   public void shiftAllTiles(int dx, int dy) {
      for(int index = 0; index < this.history.length; ++index) {
         PathNode node = this.history[index];
         node.position.translate(dx, dy, (byte)52);
      }

      this.coordinates.translate(dx, dy, (byte)16);
      this.mover.translate(dx, dy, 374220088);
   }

   /**
    * Same bounds rule as `moveAlongPath`, written as nested tests; any failed test falls through
    * to `reset`.
    */
   public final void setPath(Point target, byte check) {
      try {
         int tileX = target.getTileX(1445057426);
         int tileY = target.getTileY(-1972050185);
         if(tileX >= 0) {
            if(check == 0) {
               throw new IllegalStateException();
            }

            if(tileX < 104) {
               if(check == 0) {
                  throw new IllegalStateException();
               }

               if(tileY >= 0) {
                  if(tileY < 104) {
                     int distanceX = Point.getX(target, 761635057) - Point.getX(this.history[0].position, 761635057);
                     int distanceY = Point.getY(target, -1040866092) - Point.getY(this.history[0].position, -724308199);
                     this.advance(target, Math.abs(distanceX), Math.abs(distanceY), (byte)63);
                     return;
                  }

                  if(check == 0) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         this.reset(target, (short)-256);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.aa(").append(')').toString());
      }
   }

   /**
    * Same per-tick stepping as `stepPath`, without the guards or the error wrapping.
    */
   public final void insertHistory(int tick) {
      if(this.stepCount * -1270356363 == 0) {
         this.reset(this.history[0].position, (short)-256);
      } else {
         if(!this.moving) {
            this.mover.begin(this.coordinates, this.history[0], tick, 1180625178);
            this.moving = true;
         }

         if(this.mover.step(this.coordinates, tick, -1270356363 * this.stepCount, (byte)96)) {
            this.stepCount -= 1164327389;
            this.moving = false;
         }
      }

   }

   public void resetPosition(Point target) {
      Point.copy(this.coordinates, target, (short)1237);
      Point.copy(this.history[0].position, target, (short)6515);
      this.stepCount = 0;
      this.moving = false;
   }

   public void setCategory(ErrorWrapper mode) {
      this.error = mode;
   }

   /**
    * Same local-to-world mapping as `buildModel`: it inverts the transform and adds the offsets
    * after transforming.
    */
   public Vector3 buildModelRotatedAlt(int x, int y) {
      Placement placement = new Placement();
      RenderContext context = RenderFactory.create(-920616801);
      placement.position.setAngles(Angles.toRadians(this.coordinates.getOrientation((short)6181), (byte)2), 0.0F, 0.0F, (byte)41);
      Vector3.assignComponents(placement.rotation, Point.getX(this.coordinates, 761635057), 0.0F, Point.getY(this.coordinates, -514876213), -1505272522);
      context.push(placement, 842394208);
      context.invert((byte)3);
      Placement.init(placement, -1643008221);
      Vector3 result = context.transform(x, 0.0F, y, 1943327889);
      result.addBy(this.getOffsetY(498667193), 0.0F, getTileOffset(this, -1753033804), (byte)-81);
      context.release((byte)65);
      return result;
   }

   public void resetFromBuffer(Point target) {
      Point.copy(this.coordinates, target, (short)27848);
      Point.copy(this.history[0].position, target, (short)14170);
      this.stepCount = 0;
      this.moving = false;
   }

   public void loadFromBuffer(Point target) {
      Point.copy(this.coordinates, target, (short)25376);
      Point.copy(this.history[0].position, target, (short)14672);
      this.stepCount = 0;
      this.moving = false;
   }

   public void copyFromBuffer(Point target) {
      Point.copy(this.coordinates, target, (short)26927);
      Point.copy(this.history[0].position, target, (short)18020);
      this.stepCount = 0;
      this.moving = false;
   }

   /**
    * Creates all ten path nodes up front, so `history[0]` is never null and the queue code can
    * rotate nodes without allocating.
    */
   public PlayerEntity(int slot, Actor worldView) {
      this.error = ErrorWrapper.DEFAULT;
      this.slot = 0;
      this.history = new PathNode[10];
      this.stepCount = 0;
      this.targetId = -13692013;
      this.mover = new DefaultMovementController();
      this.moving = false;
      this.slot = slot * -1076171107;
      this.worldView = worldView;
      this.stepCount = 0;

      for(int index = 0; index < 10; ++index) {
         this.history[index] = new PathNode();
      }

   }

   /**
    * Y of the live coordinates.
    */
   @Override
   public int readNextInt() {
      return Point.getY(this.coordinates, 794226931);
   }

}
