package unnamed;

public class CameraControl {

	static void setPosition(int x, int height, int z, int guard) {
		ClientApp.cameraX = x * -1880487343;
		CameraHeight.cameraY = height * -620482335;
		CameraCoords.cameraZ = z * 519556601;
	}
}
