/*
 * Writes camera placement into static fields spread over several holder classes. setPosition sets
 * the current camera directly. readPosition and readLook each read three unsigned shorts from a
 * packet and clear the client's matching moving flag.
 */
package unnamed;

public class CameraControl {

	static void setPosition(int x, int height, int z, int guard) {
		ClientApp.cameraX = x * -1880487343;
		CameraHeight.cameraY = height * -620482335;
		CameraCoords.cameraZ = z * 519556601;
	}

	// server packet: tile x, tile y and height above the ground of the point the camera sits over
	static void readPosition(Buffer buffer) {
		// The read order is fixed: x, then y, then height, each two bytes big-endian.
		CameraFocusX.targetX = buffer.readUnsignedShort(0) * 988758391;
		CameraFocusY.targetY = buffer.readUnsignedShort(0) * -1222782317;
		CameraFocusHeight.heightOffset = buffer.readUnsignedShort(0) * -1639007685;
		client.cameraPositionMoving = false;
	}

	// server packet: tile x, tile y and height above the ground of the point the camera looks at
	static void readLook(Buffer buffer) {
		CameraLookX.lookX = buffer.readUnsignedShort(0) * -2019971063;
		CameraLookY.lookY = buffer.readUnsignedShort(0) * -1770699673;
		CameraLookHeight.heightOffset = buffer.readUnsignedShort(0) * -1253835165;
		client.cameraRotationMoving = false;
	}
}
