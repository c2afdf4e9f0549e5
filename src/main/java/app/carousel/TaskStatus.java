/*
 * Models a task's outcome as Status subclasses: shared SUCCESS and IN_PROGRESS constants, plus a
 * Failure built for each error that carries its Throwable.
 */
package app.carousel;

import android.annotation.SuppressLint;

public interface TaskStatus {
    @SuppressLint("SyntheticAccessor")
    public static final Status.Success SUCCESS = new Status.Success();
    @SuppressLint("SyntheticAccessor")
    public static final Status.InProgress IN_PROGRESS = new Status.InProgress();

    public static abstract class Status {

        public static final class Success extends Status {
            public Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends Status {
            /**
             * Private, so outside code gets IN_PROGRESS only through the shared constant; Success
             * has a public constructor, so identity with SUCCESS is not guaranteed.
             */
            private InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends Status {
            public final Throwable exception;

			@Override
            public String toString() {
                // A null exception throws here, and a null message prints as FAILURE (null).
                return String.format("FAILURE (%s)", this.exception.getMessage());
            }

            public Failure(Throwable exception) {
                this.exception = exception;
            }
        }
    }
}
