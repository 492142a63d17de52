package runtime;

/**
 * What AppBootstrap leaves behind: the key-value store is ready.
 */
public enum BootstrapState {
    READY
}
