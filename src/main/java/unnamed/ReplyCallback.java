/*
 * Sends task outcomes over a ChannelReply by unboxing a Kotlin Result, which gives a one-element
 * list on success and a three-element list on failure.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Result;
import kotlin.Unit;

public class ReplyCallback {
    public final int kind;
    public final ChannelReply reply;

    public ReplyCallback(int kind, ChannelReply reply) {
        this.kind = kind;
        this.reply = reply;
    }

    // Replies [value] on success and [code, message, details] on failure
    public void invoke(Object boxedResult) {
        // Unboxes the raw value; an instance of Result.Failure marks an error.
        Object value = ((Result) boxedResult).value;
        if (value instanceof Result.Failure) {
            Throwable error = ((Result.Failure) value).exception;
            if (error instanceof StorageError) {
                StorageError coded = (StorageError) error;
                // A StorageError supplies its own code and details.
                reply.send(Arrays.asList(coded.code, coded.getMessage(), coded.details));
            } else {
                // Any other error uses its simple class name as the code, such as
                // IllegalStateException, and sends null details.
                reply.send(Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), null));
            }
        } else {
            // Unit stands for no value and is sent as null, which singletonList accepts.
            reply.send(Collections.singletonList(value == Unit.INSTANCE ? null : value));
        }
    }
}
