// Stand-in for the androidx.wear.protolayout library, which no registry here serves: only the members ScoreTileService uses, each holding what is set on it.
package androidx.wear.protolayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimelineBuilders {
  private TimelineBuilders() {}

  /**
   * Carries no validity window, unlike the library's TimelineEntry.
   */
  public static final class TimelineEntry {
    private final LayoutElementBuilders.Layout layout;

    TimelineEntry(LayoutElementBuilders.Layout layout) {
      this.layout = layout;
    }

    public LayoutElementBuilders.Layout getLayout() {
      return layout;
    }

    public static final class Builder {
      private LayoutElementBuilders.Layout layout;

      public Builder setLayout(LayoutElementBuilders.Layout value) {
        layout = value;
        return this;
      }

      public TimelineEntry build() {
        return new TimelineEntry(layout);
      }
    }
  }

  public static final class Timeline {
    private final List<TimelineEntry> entries;

    Timeline(List<TimelineEntry> entries) {
      this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public List<TimelineEntry> getTimelineEntries() {
      return entries;
    }

    public static final class Builder {
      private final List<TimelineEntry> entries = new ArrayList<>();

      public Builder addTimelineEntry(TimelineEntry entry) {
        entries.add(entry);
        return this;
      }

      public Timeline build() {
        return new Timeline(entries);
      }
    }
  }
}
