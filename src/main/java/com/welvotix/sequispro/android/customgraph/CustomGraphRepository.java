package com.welvotix.sequispro.android.customgraph;

import continuations.ContinuationImpl2;
import continuations.ContinuationImpl;

import coroutines.Continuation;

/**
 * Repository over the custom graph API. Unlike the API, update, get, delete and refresh take long
 * ids, while create, line creation and setGraphType keep string ids.
 */
public interface CustomGraphRepository {
    public Object getPeriodRange(String tableType, Continuation continuation);

    public Object createGraph(CreateEditGraphRequest request, Continuation continuation);

    public Object getRegionBranchList(String periodType, String period, Continuation continuation);

    public Object updateGraphLine(String id, String lineId, CreateEditLineRequest request, Continuation continuation);

    public Object createGraphLine(String id, CreateEditLineRequest request, Continuation continuation);

    public Object getLastUpdated(Continuation continuation);

    public Object updateGraph(long id, CreateEditGraphRequest request, Continuation continuation);

    public Object getGraph(long id, ContinuationImpl2 continuation);

    public Object getGraphs(ContinuationImpl2 continuation);

    /**
     * The period comes in as separate year and month strings, together with an accumulation type.
     */
    public Object getDataPoints(String type, String periodYear, String periodMonth, String regionIds, String branchCodes, CustomGraphDataPointType accumulation, ContinuationImpl2 continuation);

    public Object deleteGraph(long id, Continuation continuation);

    public Object deleteGraphLine(long id, long lineId, Continuation continuation);

    public Object setGraphType(String id, SetGraphTypeRequest status, ContinuationImpl2 continuation);

    public Object getGraphList(int page, ContinuationImpl continuation);

    public Object refreshGraph(long id, ContinuationImpl2 continuation);
}
