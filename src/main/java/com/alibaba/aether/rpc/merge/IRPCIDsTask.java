/*
 * Declares a mergeable request for ids. Tasks that share a key are grouped, and onExecute receives
 * the request together with only the ids that are still unasked.
 */
package com.alibaba.aether.rpc.merge;

import java.util.List;

import unnamed.MergeRequest;

/**
 * A request for items by id that can be merged with other tasks of the same key: only the ids
 * that no task of that key has already asked for are sent.
 */
public interface IRPCIDsTask<ID> {
    MergeRequest getRPCRequest();

    List<ID> getIDs();

    /** Sends the request for ids, the ones still missing. */
    void onExecute(MergeRequest request, List<ID> ids);

    Object getUniKey();
}
