package q.rorbin.badgeview;

public final class R {
	public final static class string {
		public static final int app_name = 2131296276;
	}
	
}
