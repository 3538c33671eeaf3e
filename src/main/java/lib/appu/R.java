package lib.appu;

public final class R {

    public static final class string {
        public static final int app_name = 2131821300;

        private string() {
        }
    }

    private R() {
    }
}
