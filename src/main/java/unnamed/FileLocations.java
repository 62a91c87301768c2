/*
 * Builds the fonts directory location from the app environment's storage path.
 */
package unnamed;

public abstract class FileLocations {

	/**
	 * application fonts directory
	 */
	public static FileLocation getFontsDirectory() {
		return new FileLocation("Files", "FontsDirectory", AppEnvironment
				.getInstance().getStorage().getPath());
	}


}
