/*
 * Implements a script "log" builtin: it evaluates its arguments through the repository's evaluator
 * and passes a priority, a message and up to three extra strings to the holder's logger, along
 * with the two flags fixed at construction. Every path returns the undefined value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends BuiltinFunction {
    public final LoggerHolder bridge;
    public final boolean flagFirst;
    public final boolean flagSecond;

    public LogFunction(LoggerHolder holder, boolean first, boolean second) {
        super("log");
        this.bridge = holder;
        this.flagFirst = first;
        this.flagSecond = second;
    }

    @Override // unnamed.BuiltinFunction
    public final zzap call(AlarmSettingsRepository alarmSettingsRepository, List list) {
        ViewUtils.checkArgumentCount("log", 1, list);
        int size = list.size();
        UndefinedValue undefinedValue = zzap.g;
        LoggerHolder holder = this.bridge;
        // With one argument, that argument is the message, and the priority is fixed at 3.
        if (size == 1) {
            zzr logger = (zzr) holder.logger;
            zzap message = (zzap) list.get(0);
            logger.d(3, ((RawSqlQuery) alarmSettingsRepository.evaluator).evaluate(alarmSettingsRepository, message).d(), Collections.EMPTY_LIST, this.flagFirst, this.flagSecond);
            return undefinedValue;
        }
        zzap levelArg = (zzap) list.get(0);
        RawSqlQuery rawSqlQuery = (RawSqlQuery) alarmSettingsRepository.evaluator;
        RawSqlQuery rawSqlQuery2 = (RawSqlQuery) alarmSettingsRepository.evaluator;
        int level = ViewUtils.toInt(rawSqlQuery.evaluate(alarmSettingsRepository, levelArg).c());
        // maps the script's level to the logger's priority
        int priority;
        // Level 2 gives priority 4, 3 gives 1, 5 gives 5, 6 gives 2, and any other level, such as
        // 1 or 4, gives 3.
        if (level != 2) {
            priority = 3;
            if (level != 3) {
                if (level != 5) {
                    if (level == 6) {
                        priority = 2;
                    }
                } else {
                    priority = 5;
                }
            } else {
                priority = 1;
            }
        } else {
            priority = 4;
        }
        String str = rawSqlQuery2.evaluate(alarmSettingsRepository, (zzap) list.get(1)).d();
        // With exactly two arguments, the second is the message and no extras are passed.
        if (list.size() == 2) {
            ((zzr) holder.logger).d(priority, str, Collections.EMPTY_LIST, this.flagFirst, this.flagSecond);
            return undefinedValue;
        }
        ArrayList extraArgs = new ArrayList();
        // Only list positions 2 to 4 are evaluated, so a call with 7 arguments passes three extras
        // and ignores the last two.
        for (int index = 2; index < Math.min(list.size(), 5); index++) {
            extraArgs.add(rawSqlQuery2.evaluate(alarmSettingsRepository, (zzap) list.get(index)).d());
        }
        ((zzr) holder.logger).d(priority, str, extraArgs, this.flagFirst, this.flagSecond);
        return undefinedValue;
    }
}
