package unnamed;

/**
 * One header tip of the pool tab ("headertiplist"): its text and the page it links to.
 */
public final class NoticeInfo {
    public String content;
    public String url;
}
