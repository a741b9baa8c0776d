package com.google.assistant.appactions.testing.aatl.parser.values;

import com.google.assistant.appactions.testing.aatl.parser.utils.ResourceValue;
import java.util.Optional;

/** An {@code <extra>} key and value. */
public abstract class ShortcutExtra {
  public abstract Optional<ResourceValue> key();

  public abstract Optional<ResourceValue> value();

  public static Builder builder() {
    return new AutoValue_ShortcutExtra.Builder();
  }

  /** Builder for {@link ShortcutExtra}. */
  public abstract static class Builder {
    public abstract ShortcutExtra.Builder setKey(ResourceValue key);

    public abstract ShortcutExtra.Builder setValue(ResourceValue value);

    public abstract ShortcutExtra build();
  }
}
