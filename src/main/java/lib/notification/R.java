package lib.notification;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131821300;

    private string() {
    }
  }
}
