/*
 * Packs three objects and a kind into one callback that serves five interfaces. Each interface
 * method casts the three objects to the types it needs and passes them, with its own argument, to
 * a single static helper. What first, second and third mean therefore depends on which interface
 * the instance is handed to, and the objects must have the matching types or the cast throws
 * ClassCastException when the callback fires. Only write reads kind.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetRestoreCredentialController;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.concurrent.Executor;

import org.apache.logging.log4j.util.Supplier;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.CustomViewSettingsRecordAggregate;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionHeader;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionVerifier;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4Encryptor;
import org.apache.poi.poifs.crypt.standard.EncryptionRecord;
import org.apache.poi.poifs.crypt.standard.StandardEncryptionHeader;
import org.apache.poi.poifs.crypt.standard.StandardEncryptionVerifier;
import org.apache.poi.poifs.crypt.standard.StandardEncryptor;
import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.WorkbookEvaluator;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.util.LittleEndianByteArrayOutputStream;

public final class DeferredTaskDispatcher implements EncryptionRecord, OnFailureListener, SynchronizationGuard.CriticalSection, RecordAggregate.RecordVisitor, Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTaskDispatcher(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Persists the event for its target before scheduling work for that target with the value
        // 1, so the event is already stored when the schedule call runs; null is returned as the
        // critical section's result.
        BackendScheduler backendScheduler = (BackendScheduler) this.first;
        TransportTarget target = (TransportTarget) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        backendScheduler.eventStore.persist(target, eventInternal);
        backendScheduler.workScheduler.schedule(target, 1);
        return null;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Forwards the cancellation signal, the executor, the callback and the failure exception
        // to a static method on CredentialProviderGetRestoreCredentialController.
        CredentialProviderGetRestoreCredentialController.$r8$lambda$Jh_AAZy1dMYZ2AM86jeMkBv3itw((CancellationSignal) this.first, (Executor) this.second, (CredentialManagerCallback) this.third, exc);
    }

    @Override // org.apache.poi.hssf.record.aggregates.RecordAggregate.RecordVisitor
    public final void visitRecord(Record record) {
        // Hands the page settings block, the map, the custom view aggregate and each visited
        // record to PageSettingsBlock.a.
        PageSettingsBlock.a((PageSettingsBlock) this.first, (HashMap) this.second, (CustomViewSettingsRecordAggregate) this.third, record);
    }

    @Override // org.apache.logging.log4j.util.Supplier
    public final Object get() {
        // Evaluation waits until get is called; the string, context and Ptg array then go to
        // WorkbookEvaluator.b, and its result is returned.
        return WorkbookEvaluator.b((String) this.first, (OperationEvaluationContext) this.second, (Ptg[]) this.third);
    }

    @Override // org.apache.poi.poifs.crypt.standard.EncryptionRecord
    public final void write(LittleEndianByteArrayOutputStream stream) {
        // Kind 0 writes through BinaryRC4Encryptor.b, and every other kind, including a negative
        // one, writes through StandardEncryptor.b.
        switch (this.kind) {
            case 0:
                BinaryRC4Encryptor.b((EncryptionInfo) this.first, (BinaryRC4EncryptionHeader) this.second, (BinaryRC4EncryptionVerifier) this.third, stream);
                return;
            default:
                StandardEncryptor.b((EncryptionInfo) this.first, (StandardEncryptionHeader) this.second, (StandardEncryptionVerifier) this.third, stream);
                return;
        }
    }
}
