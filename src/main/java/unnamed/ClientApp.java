/*
 * Static fields shared across the program: two client references, one ClientApp and a camera x
 * value.
 */
package unnamed;

public class ClientApp
{
	static client client;
	static client instance;
	static ClientApp tildePreserving;
	static int cameraX;
}
