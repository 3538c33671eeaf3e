package lib.pulllayout.pullable;

/**
 * Content of a PullLayout: says when it is scrolled to an end, so a pull may start.
 */
public interface Pullable {
    /** At the top: pulling down may refresh. */
    boolean canPullDown();

    /** At the bottom: pulling up may load more. */
    boolean canPullUp();
}
