package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Logging for lazy people.
 */
public final
class Logger
{
    // region Log
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /** Log a verbose message with optional format args. */
    public static
    void verbose(@NonNls String message, Object... args) {
        // Every static entry point delegates to forwardingTree, which passes the call to each
        // planted tree.
        forwardingTree.verbose(message, args);
    }

    /** Log a debug message with optional format args. */
    public static
    void debug(@NonNls String message, Object... args) {
        forwardingTree.debug(message, args);
    }

    /** Log a debug exception and a message with optional format args. */
    public static
    void debug(Throwable t, @NonNls String message, Object... args) {
        forwardingTree.debug(t, message, args);
    }

    /** Log an info message with optional format args. */
    public static
    void info(@NonNls String message, Object... args) {
        forwardingTree.info(message, args);
    }

    /** Log a warning message with optional format args. */
    public static
    void warn(@NonNls String message, Object... args) {
        forwardingTree.warn(message, args);
    }

    /** Log a warning exception and a message with optional format args. */
    public static
    void warn(Throwable t, @NonNls String message, Object... args) {
        forwardingTree.warn(t, message, args);
    }

    /** Log an error message with optional format args. */
    public static
    void error(@NonNls String message, Object... args) {
        forwardingTree.error(message, args);
    }

    /** Log an error exception and a message with optional format args. */
    public static
    void error(Throwable t, @NonNls String message, Object... args) {
        forwardingTree.error(t, message, args);
    }

    /** Log an error exception. */
    public static
    void error(Throwable t) {
        forwardingTree.error(t);
    }

    // endregion

    // region TREE
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * An empty tree array.
     */
    private static final LogTree[] emptyTrees = new LogTree[0];

    /**
     * A list of trees used for logging.
     */
    private static final List<LogTree> trees = new ArrayList<>();

    /**
     * A copy of the currently used trees (for fast access).
     */
    static volatile LogTree[] treeArray = emptyTrees;

    /**
     * A forwarding logger to all the currently planted trees at the time the call was made.
     */
    private static final LogTree forwardingTree = new LogTree() {
        @Override public
        void verbose(String message, Object... args) {
            // The array is read once per call, so planting or removing a tree mid-call only
            // affects later calls. With nothing planted the array is empty and the message is
            // dropped.
            for (LogTree tree : treeArray) {
                tree.verbose(message, args);
            }
        }

        @Override public
        void debug(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.debug(message, args);
            }
        }

        @Override public
        void debug(Throwable t, String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.debug(t, message, args);
            }
        }

        @Override public
        void info(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.info(message, args);
            }
        }

        @Override public
        void warn(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.warn(message, args);
            }
        }

        @Override public
        void warn(Throwable t, String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.warn(t, message, args);
            }
        }

        @Override public
        void error(String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.error(message, args);
            }
        }

        @Override public
        void error(Throwable t, String message, Object... args) {
            for (LogTree tree : treeArray) {
                tree.error(t, message, args);
            }
        }

        @Override public
        void error(Throwable t) {
            for (LogTree tree : treeArray) {
                tree.error(t);
            }
        }

        /**
         * Never reached: every call is forwarded to the planted trees.
         */
        @Override protected
        void log(int priority, String tag, @NotNull String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }
    };

    // endregion

    // region Inner Classes
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    /** Base class for log tree. */
    @SuppressWarnings("UnusedDeclaration")
    public static abstract
    class LogTree
    {

        /**
         * The tag is per thread, so a tag set on one thread never labels a message logged from
         * another.
         */
        final ThreadLocal<String> tag = new ThreadLocal<>();

        @Nullable
        String consumeTag() {
            // Returns this thread's pending tag and clears it, so a tag applies to exactly one
            // message. Returns null when none is pending.
            String name = tag.get();
            if (name != null) {
                tag.remove();
            }
            return name;
        }

        /** Log a verbose message with optional format args. */
        public
        void verbose(String message, Object... args) {
            logMessage(Log.VERBOSE, null, message, args);
        }

        /** Log a debug message with optional format args. */
        public
        void debug(String message, Object... args) {
            logMessage(Log.DEBUG, null, message, args);
        }

        /** Log a debug exception and a message with optional format args. */
        public
        void debug(Throwable t, String message, Object... args) {
            logMessage(Log.DEBUG, t, message, args);
        }

        /** Log an info message with optional format args. */
        public
        void info(String message, Object... args) {
            logMessage(Log.INFO, null, message, args);
        }

        /** Log a warning message with optional format args. */
        public
        void warn(String message, Object... args) {
            logMessage(Log.WARN, null, message, args);
        }

        /** Log a warning exception and a message with optional format args. */
        public
        void warn(Throwable t, String message, Object... args) {
            logMessage(Log.WARN, t, message, args);
        }

        /** Log an error message with optional format args. */
        public
        void error(String message, Object... args) {
            logMessage(Log.ERROR, null, message, args);
        }

        /** Log an error exception and a message with optional format args. */
        public
        void error(Throwable t, String message, Object... args) {
            logMessage(Log.ERROR, t, message, args);
        }

        /** Log an error exception. */
        public
        void error(Throwable t) {
            // No message is given, so logMessage uses the stack trace of t as the text.
            logMessage(Log.ERROR, t, null);
        }

        /**
         * Return whether a message at {@code priority} or {@code tag} should be logged.
         */
        protected
        boolean isLoggable(@Nullable String tag, int priority) {
            // Defaults to the priority-only overload, so a subclass can override either one.
            return isLoggable(priority);
        }

        /**
         * Return whether a message at {@code priority} should be logged.
         * You can override this to use {@link android.util.Log#isLoggable(String, int)}.
         */
        @Deprecated
        protected
        boolean isLoggable(int priority) {
            // Everything is logged by default.
            return true;
        }

        /**
         * Write a log message to its destination.  Called for all level-specific methods by default.
         * @param priority Log level. See {@link Log} for constants.
         */
        protected abstract
        void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t);

        private
        void logMessage(int priority, Throwable t, String message, Object... args) {
            String tag = consumeTag();

            if (!isLoggable(tag, priority)) {
                return;
            }

            // Consume tag even when message is not loggable so that next message is correctly tagged.

            if (message != null && message.length() == 0) {
                // An empty message is treated like a missing one, so it is either replaced by the
                // stack trace or dropped.
                message = null;
            }
            if (message == null) {
                // Swallow message if it's null and there's no throwable.
                if (t == null) {
                    return;
                }
                // Without a message the stack trace becomes the whole text; t is still passed to
                // log.
                message = getStackTraceText(t);
            }
            else {
                // Formatting runs only when args are given, so a literal '%' in an argument-free
                // message is kept as is. With args, a pattern that doesn't match them makes
                // String.format throw.
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    // The trace follows the message after a newline, and t is passed to log as
                    // well.
                    message += "\n" + getStackTraceText(t);
                }
            }

            log(priority, tag, message, t);
        }

        protected
        String formatMessage(@NotNull String message, @NotNull Object[] args) {
            // String.format uses the default locale, so numbers and dates follow the device
            // settings.
            return String.format(message, args);
        }

        private
        String getStackTraceText(Throwable t) {
            // 256 is only the initial capacity; the buffer grows for longer traces.
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            // Flush so everything printed has reached sw before it is read.
            pw.flush();
            return sw.toString();
        }

    }

    // endregion

}
