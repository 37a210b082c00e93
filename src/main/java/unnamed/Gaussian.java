/*
 * Returns KernelMath.gaussianDensity for the integer x and the given mean and deviation.
 */
package unnamed;

public class Gaussian {

   static double density(int x, double mean, double deviation) {
      return KernelMath.gaussianDensity(x, mean, deviation);
   }
}
