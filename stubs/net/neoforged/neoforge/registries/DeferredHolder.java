// Stand-in for NeoForge's DeferredHolder: the registered value, once its registry's event has created it.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import org.jspecify.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    @Nullable T value;

    @Override
    public T get() {
        return Objects.requireNonNull(value, "Registry entry not created yet");
    }
}
