/*
 * Holds current and target values with a cycle count; the getters return the current fields
 * unchanged.
 */
package unnamed;

// Moves the camera's position, pitch or yaw toward a target over a number of cycles.
public class CameraMover {
	int x;
	int z;
	int height;
	int value;
	int targetX;
	int targetZ;
	int targetHeight;
	int targetValue;
	int cycles;

	int getX(byte guard) {
		return this.x;
	}

	int getZ(byte guard) {
		return this.z;
	}

	int getHeight(int guard) {
		return this.height;
	}

	int getValue(int guard) {
		return this.value;
	}
}
