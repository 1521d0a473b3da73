/*
 * Runs the report-data upload against the data center's repository. It converts each
 * ReportDataObject to its IDL model and sends the batch through the calendar RPC service. The
 * outcome travels back through a chain: the RPC callback feeds the result adapter, which feeds the
 * repository callback, which calls the caller's Callback. A null list fails at once with code "-1"
 * through that same repository callback, and no RPC is made.
 */
package unnamed;

import com.alibaba.android.calendar.data.idl.model.CalendarReportDataListModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UploadReportDataTask implements Runnable {
    final CalendarDataCenter dataCenterRef;
    final List reportDataRef;
    final Callback callbackRef;

    public UploadReportDataTask(CalendarDataCenter dataCenterRef, List list, Callback callback) {
        this.dataCenterRef = dataCenterRef;
        this.reportDataRef = list;
        this.callbackRef = callback;
    }

    @Override
    public final void run() {
        LocalCalendarRepository localCalendarRepository = this.dataCenterRef.dataStore;
        List list = this.reportDataRef;
        Callback callback = this.callbackRef;
        CalendarRemoteApi calendarRemoteApi = localCalendarRepository.remoteApi;
        // The repository callback is built first so that both the null-list failure and the RPC
        // outcome reach the caller through the same object.
        ApiEventListener listener = new UploadReportDataRepositoryCallback(localCalendarRepository, callback);
        // Only null is rejected. An empty list is still sent as an empty upload.
        if (list == null) {
            listener.onException("-1", "");
            ErrorReporter.report("uploadReportData ", "-1", "reportDataList ==null || reportDataList is empty");
            return;
        }
        List<CalendarReportDataListModel> arrayList = new ArrayList<>();
        ReportDataObject reportDataObject;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // The unchecked cast throws ClassCastException for an element that isn't a
            // ReportDataObject, and that exception escapes run with the callback never called.
            reportDataObject = (ReportDataObject)it.next();
            // Null entries are dropped before conversion.
            if (reportDataObject != null) {
                arrayList.add(reportDataObject.toIDLModel());
            }
        }
        UploadReportDataResultAdapter resultListener = new UploadReportDataResultAdapter(calendarRemoteApi, listener);
        RpcServiceHolder rpcServices = RpcServiceHolder.getInstance();
        UploadReportDataRpcCallback rpcListener = new UploadReportDataRpcCallback(calendarRemoteApi, resultListener, "calendar_upload_report_data");
        // The call name is recorded with the RPC holder before the request is issued.
        rpcServices.recordCall("uploadReportData");
        // No network availability check is made before this RPC.
        rpcServices.calendarService.uploadReportData(arrayList, rpcListener);
    }
}
