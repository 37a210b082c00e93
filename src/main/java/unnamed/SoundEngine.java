package unnamed;

public class SoundEngine {

    // Sorts costs[lo..hi] ascending, moving each id with its cost.
    static void sortByCost(float[] costs, int[] ids, int lo, int hi, byte guard) {
        if (lo >= hi) {
            return;
        }
        float pivot = costs[(lo + hi) >>> 1];
        int left = lo;
        int right = hi;
        while (left <= right) {
            while (costs[left] < pivot) {
                left++;
            }
            while (costs[right] > pivot) {
                right--;
            }
            if (left <= right) {
                float cost = costs[left];
                costs[left] = costs[right];
                costs[right] = cost;
                int id = ids[left];
                ids[left] = ids[right];
                ids[right] = id;
                left++;
                right--;
            }
        }
        sortByCost(costs, ids, lo, right, guard);
        sortByCost(costs, ids, left, hi, guard);
    }
}
