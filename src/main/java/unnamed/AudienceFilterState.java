/*
 * Accumulates per-filter results for one app id and turns them into an m. State is keyed by the
 * int filter index read from each FilterRecord: two BitSets hold the defined and enabled bits,
 * timestamps keeps one Long per index, and eventLists keeps a list of Longs per index. applyResult
 * folds records in one at a time, and buildResult reads all of it, sorting each event list in
 * place.
 */
package unnamed;

import com.google.android.gms.internal.measurement.d;
import com.google.android.gms.internal.measurement.j0;
import com.google.android.gms.internal.measurement.m;
import com.google.android.gms.internal.measurement.n;
import com.google.android.gms.internal.measurement.v;
import com.google.android.gms.internal.measurement.w;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AudienceFilterState {
   public final MeasurementContext context;
   public final String appId;
   public final boolean isNew;
   public v evaluationFilterList;
   public final BitSet definedFlags;
   public final BitSet enabledFlags;
   /**
    * Highest truncated timestamp seen per filter index. In the restoring constructor this is the
    * caller's own map, so applyResult writes into it.
    */
   public final ArrayMap timestamps;
   public final ArrayMap eventLists;

   public AudienceFilterState(MeasurementContext context, String appId, v evaluationFilterList, BitSet definedFlags, BitSet enabledFlags, ArrayMap timestamps, ArrayMap eventLists) {
      this.context = context;
      this.appId = appId;
      this.definedFlags = definedFlags;
      this.enabledFlags = enabledFlags;
      this.timestamps = timestamps;
      // The incoming eventLists holds one Long per index. Each is wrapped in a fresh one-element
      // ArrayList so applyResult can append to it without touching the caller's map.
      this.eventLists = new ArrayMap(0);

      for (Integer id : (Set<Integer>) eventLists.keySet()) {
         ArrayList<Long> list = new ArrayList<>();
         list.add((Long) eventLists.get(id));
         this.eventLists.put(id, list);
      }

      this.isNew = false;
      this.evaluationFilterList = evaluationFilterList;
   }

   public AudienceFilterState(MeasurementContext context, String appId) {
      this.context = context;
      this.appId = appId;
      this.isNew = true;
      this.definedFlags = new BitSet();
      this.enabledFlags = new BitSet();
      this.timestamps = new ArrayMap(0);
      this.eventLists = new ArrayMap(0);
   }

   /**
    * Builds the result in two stages. A j0 from m.o() takes the index, isNew and
    * evaluationFilterList when it is non-null. A second j0 from v.s() takes both bit sets, the
    * timestamps and the event lists, and its built v is set on the first builder last. Before
    * every setter, a set i flag triggers g() and is then cleared.
    */
   public final m buildResult(int index) {
      j0 resultBuilder = m.o();
      if (resultBuilder.i) {
         resultBuilder.g();
         resultBuilder.i = false;
      }

      m.r((m) resultBuilder.f, index);
      boolean newFlag = this.isNew;
      if (resultBuilder.i) {
         resultBuilder.g();
         resultBuilder.i = false;
      }

      m.u((m) resultBuilder.f, newFlag);
      v audience = this.evaluationFilterList;
      if (audience != null) {
         if (resultBuilder.i) {
            resultBuilder.g();
            resultBuilder.i = false;
         }

         m.t((m) resultBuilder.f, audience);
      }

      j0 sb = v.s();
      ArrayList bits = BitSetUtils.toLongList(this.definedFlags);
      if (sb.i) {
         sb.g();
         sb.i = false;
      }

      v.B((v) sb.f, bits);
      bits = BitSetUtils.toLongList(this.enabledFlags);
      if (sb.i) {
         sb.g();
         sb.i = false;
      }

      v.z((v) sb.f, bits);
      ArrayMap map = this.timestamps;
      List<n> timestampList = new ArrayList<>(map.size);

      for (Object key : map.keySet()) {
         int timestampIndex = (Integer) key;
         Long timestamp = (Long) map.get(key);
         // Null timestamp values are skipped, so no n entry is produced for that index.
         if (timestamp != null) {
            j0 nb = n.p();
            if (nb.i) {
               nb.g();
               nb.i = false;
            }

            n.q((n) nb.f, timestampIndex);
            long longValue = timestamp;
            if (nb.i) {
               nb.g();
               nb.i = false;
            }

            n.r((n) nb.f, longValue);
            n timestampProto = (n) nb.e();
            timestampList.add(timestampProto);
         }
      }

      if (sb.i) {
         sb.g();
         sb.i = false;
      }

      v.D((v) sb.f, timestampList);
      map = this.eventLists;
      List<w> eventList = new ArrayList<>(map.size);

      for (Object key : map.keySet()) {
         j0 wb = w.q();
         int eventIndex = (Integer) key;
         if (wb.i) {
            wb.g();
            wb.i = false;
         }

         w.s((w) wb.f, eventIndex);
         List<Long> values = (List<Long>) map.get(key);
         // Sorting happens in place on the stored list, so the state is left sorted. A key whose
         // list is null still yields a w carrying only its index.
         if (values != null) {
            Collections.sort(values);
            if (wb.i) {
               wb.g();
               wb.i = false;
            }

            w.t((w) wb.f, values);
         }

         eventList.add((w) wb.e());
      }

      if (sb.i) {
         sb.g();
         sb.i = false;
      }

      v.F((v) sb.f, eventList);
      audience = (v) sb.e();
      if (resultBuilder.i) {
         resultBuilder.g();
         resultBuilder.i = false;
      }

      m.s((m) resultBuilder.f, audience);
      return (m) resultBuilder.e();
   }

   /**
    * Folds one record into the state for the filter it names. Null record fields leave the
    * matching state untouched.
    */
   public final void applyResult(FilterRecord record) {
      com.google.android.gms.measurement.internal.l service = this.context.service;
      int filterIndex;
      // Kind 0 casts the filter to d and reads o(). Any other kind casts it to g and reads n().
      switch (record.kind) {
      case 0:
         filterIndex = ((d) record.filter).o();
         break;
      default:
         filterIndex = ((com.google.android.gms.internal.measurement.g) record.filter).n();
      }

      Boolean flag = record.enabled;
      if (flag != null) {
         this.enabledFlags.set(filterIndex, flag.booleanValue());
      }

      flag = record.defined;
      if (flag != null) {
         this.definedFlags.set(filterIndex, flag.booleanValue());
      }

      if (record.timestamp != null) {
         Long maxTimestamp = (Long) this.timestamps.get(filterIndex);
         // Integer division truncates, so 1234567 becomes 1234. The result replaces the stored
         // value only when strictly greater, so 1234 over a stored 1234 keeps the old entry.
         long newTimestamp = record.timestamp / 1000L;
         if (maxTimestamp == null || newTimestamp > maxTimestamp) {
            this.timestamps.put(filterIndex, newTimestamp);
         }
      }

      if (record.eventTimestamp != null) {
         List list = (List) this.eventLists.get(filterIndex);
         if (list == null) {
            list = new ArrayList();
            this.eventLists.put(filterIndex, list);
         }

         // For any kind other than 0 the list is cleared first, so it ends up holding just this
         // record's value.
         boolean needsEvaluation;
         switch (record.kind) {
         case 0:
            needsEvaluation = false;
            break;
         default:
            needsEvaluation = true;
         }

         if (needsEvaluation) {
            list.clear();
         }

         CommonFlags.load();
         com.google.android.gms.measurement.internal.b config = service.g;
         com.google.android.gms.measurement.internal.g flagId = com.google.android.gms.measurement.internal.h.Y;
         String appId = this.appId;
         // When p(appId, h.Y) is true, a kind-0 filter whose z() returns true also resets the
         // list.
         if (config.p(appId, flagId)) {
            boolean includeInOpen;
            switch (record.kind) {
            case 0:
               includeInOpen = ((d) record.filter).z();
               break;
            default:
               includeInOpen = false;
            }

            if (includeInOpen) {
               list.clear();
            }
         }

         CommonFlags.load();
         long eventTime;
         if (service.g.p(appId, flagId)) {
            long eventTimestamp = record.eventTimestamp / 1000L;
            // Under that flag, a truncated value already present causes an early return, so no
            // duplicate is added. Without the flag, the value is always appended.
            if (list.contains(eventTimestamp)) {
               return;
            }

            eventTime = eventTimestamp;
         } else {
            eventTime = record.eventTimestamp / 1000L;
         }

         list.add(eventTime);
      }
   }
}
