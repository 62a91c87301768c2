package unnamed;

/** A topic a comment belongs to: its name and id; a clickable one opens the topic. */
public class TopicBean {
    private final String name;
    private final long id;
    private final boolean clickable;

    public TopicBean(String name, long id) {
        this(name, id, true);
    }

    public TopicBean(String name, long id, boolean clickable) {
        this.name = name;
        this.id = id;
        this.clickable = clickable;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public boolean isClickable() {
        return clickable;
    }
}
