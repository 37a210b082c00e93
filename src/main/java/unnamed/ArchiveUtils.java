package unnamed;

public class ArchiveUtils {

	static int countOf(EntryCollection collection, byte guard) {
		return collection.count;
	}
}
