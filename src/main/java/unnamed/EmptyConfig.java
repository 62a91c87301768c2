/*
 * ConfigProvider stub that reports itself disabled and returns null for token, region, app id and
 * package name.
 */
package unnamed;

public class EmptyConfig implements ConfigProvider {
	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getToken() {
		return null;
	}

	@Override
	public String getRegion() {
		return null;
	}

	@Override
	public String getAppId() {
		return null;
	}

	@Override
	public String getPackageName() {
		return null;
	}
}
