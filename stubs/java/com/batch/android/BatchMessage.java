/* Stand-in for the Batch SDK's BatchMessage (com.batch.android), which no registry here serves: an
 * in-app message. Such messages come from Batch's servers, which aren't here, so none is ever
 * made. */
package com.batch.android;

public class BatchMessage {

    private BatchMessage() {
    }
}
