/*
 * Keeps either a migration map or a Galois field in target, and each method casts it to the type
 * it needs. addMigrations files migrations in a map from start version to a TreeMap sorted by end
 * version. decode computes the syndromes of the received word and runs the extended Euclidean
 * algorithm on x^twoS and the syndrome polynomial to get the error locator and evaluator. It then
 * finds the locator's roots by trying every field element, gets magnitudes by Forney's formula,
 * and XORs them into received at positions taken from the log table, changing received in place.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.earnings.FunctionsDialog;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import com.midalix.midalix.pool.pow.PoWSortDialog;
import com.midalix.midalix.readonly.SelectMiningUserAdapter;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import com.midalix.midalix.settings.readonly_page.ReadonlyAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectAdapter;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog;
import com.midalix.midalix.settings.security.MaintainerCommandDialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.FunctionsDialog.OnFeaturesDialogListener;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.showoff.TimePickerEN.OnTimePickerEnSelected;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.ReadOnlyUrlDetailActivity;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter.OnPoolInfoCoinsEventListener;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.pow.PoWSortDialog.OnPoWSortDialogEventListener;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SearchMiningUserActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog.OnSelectMiningUserDialogListener;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyMergedMiningActivity;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.readonly.miners.ReadOnlyMinersFragment;
import com.midalix.midalix.readonly.settings.ReadOnlySettingsFragment;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog.OnRegisterStatementListener;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;
import com.midalix.midalix.settings.personalcenter.PersonalCenterActivity;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCreateActivity;
import com.midalix.midalix.settings.readonly_page.ReadonlyCurrenciesSelectDialog.OnCurrenciesSelectEventListener;
import com.midalix.midalix.settings.readonly_page.ReadonlyListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionSentFragment;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;
import com.midalix.midalix.settings.security.MaintainerCommandDialog.OnMaintainerCommandDialogListener;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * zxing's Reed-Solomon decoder (kind 21 of CallbackRouter, built by the Aztec and QR decoder
 * copies) and Room's migration container (addMigrations, built by DatabaseBuilder). Copied from
 * library internals; GaloisField, GaloisPoly, ReedSolomonError and DbMigration are not in the app
 * (the real zxing and Room keep theirs). Moved out of CallbackRouter with their lines; stays out
 * of the build.
 */
public final class ReedSolomonRouter {
    /**
     * Picks the role set by the constructor; neither method reads it.
     */
    public final int kind;
    /**
     * A LinkedHashMap for addMigrations or a GaloisField for decode; a method called on a router
     * holding the other type fails its cast with ClassCastException.
     */
    public final Object target;

    /**
     * Builds the migration form with an empty, insertion-ordered map keyed by start version.
     */
    public ReedSolomonRouter() {
        this.kind = 24;
        this.target = new LinkedHashMap<>();
    }

    public ReedSolomonRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Registers each migration under its start version, keyed by its end version.
    public void addMigrations(DbMigration... migrations) {
        // An empty varargs call leaves the map unchanged.
        for (DbMigration migration : migrations) {
            int startVersion = migration.startVersion;
            int endVersion = migration.endVersion;
            LinkedHashMap migrationsByStart = (LinkedHashMap) this.target;
            Integer start = startVersion;
            // Migrations that share a start version go into one TreeMap, so their end versions
            // stay in ascending order.
            Object existing = migrationsByStart.get(start);
            if (existing == null) {
                existing = new TreeMap<>();
                migrationsByStart.put(start, existing);
            }
            TreeMap migrationsByEnd = (TreeMap) existing;
            if (migrationsByEnd.containsKey(endVersion)) {
                Objects.toString(migrationsByEnd.get(Integer.valueOf(endVersion)));
                migration.toString();
            }
            // A second migration with the same start and end replaces the first.
            migrationsByEnd.put(endVersion, migration);
        }
    }

    // Reed-Solomon error correction of received in place, using twoS check symbols.
    public void decode(int[] received, int twoS) throws ReedSolomonError {
        GaloisField field = (GaloisField) this.target;
        if (received.length != 0) {
            int length = received.length;
            int errorIndex = 0;
            int[] coefficients;
            // Leading zeros are stripped so the first coefficient is the nonzero highest-degree
            // term, e.g. {0,0,5,7} becomes {5,7}; an all-zero word becomes {0}.
            if (length > 1 && received[0] == 0) {
                int firstNonZero;
                for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {}
                if (firstNonZero == length) {
                    coefficients = new int[]{0};
                } else {
                    int newLength = length - firstNonZero;
                    coefficients = new int[newLength];
                    System.arraycopy(received, firstNonZero, coefficients, 0, newLength);
                }
            } else {
                coefficients = received;
            }
            int[] syndromeCoefficients = new int[twoS];
            int noError = 1;
            for (int i = 0; i < twoS; i++) {
                // The i-th syndrome is the received polynomial evaluated at alpha to the power
                // generatorBase + i.
                int exponent = field.generatorBase + i;
                int point = field.expTable[exponent];
                int evaluation;
                // At zero only the constant term, the last coefficient, survives.
                if (point == 0) {
                    evaluation = coefficients[coefficients.length - 1];
                } else {
                    int size = coefficients.length;
                    // At one every power is 1, so the value is the XOR of all coefficients.
                    if (point == 1) {
                        int count = coefficients.length;
                        evaluation = 0;
                        for (int j = 0; j < count; j++) {
                            int coefficient = coefficients[j];
                            evaluation ^= coefficient;
                        }
                    } else {
                        // Horner's method, reading coefficients from highest degree down.
                        evaluation = coefficients[0];
                        for (int j = 1; j < size; j++) {
                            evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                        }
                    }
                }
                // Syndromes are stored in reverse so index 0 holds the highest-degree coefficient,
                // the same order used above.
                syndromeCoefficients[twoS - 1 - i] = evaluation;
                if (evaluation != 0) {
                    noError = 0;
                }
            }
            // All syndromes zero means no detectable error, and received is left as it is.
            if (noError == 0) {
                GaloisPoly rLast = new GaloisPoly(field, syndromeCoefficients);
                // The monomial x^twoS, the first dividend of the Euclidean algorithm.
                GaloisPoly r = field.buildMonomial(twoS, 1);
                GaloisPoly zero = field.zero;
                // Puts the higher-degree polynomial in rLast so the first division divides it by
                // the lower one.
                if (r.getDegree() >= rLast.getDegree()) {
                    GaloisPoly swap = r;
                    r = rLast;
                    rLast = swap;
                }
                GaloisPoly t = field.one;
                GaloisPoly tLast = zero;
                // Stops once the remainder's degree drops below twoS / 2; with twoS = 4, at degree
                // 1 or less.
                while (r.getDegree() >= twoS / 2) {
                    if (r.isZero()) {
                        throw new ReedSolomonError("r_{i-1} was zero");
                    }
                    // Dividing by r's leading coefficient is done by multiplying with its field
                    // inverse.
                    int denominatorLeadingTermInverse = field.inverse(r.getCoefficient(r.getDegree()));
                    GaloisPoly quotient = zero;
                    int degreeDiff;
                    int scale;
                    // Long division: each step cancels rLast's leading term with a shifted, scaled
                    // r; addition and subtraction are the same XOR in this field.
                    for (; rLast.getDegree() >= r.getDegree() && !rLast.isZero(); rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))) {
                        degreeDiff = rLast.getDegree() - r.getDegree();
                        scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), denominatorLeadingTermInverse);
                        quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                    }
                    // t follows the Bezout coefficient of the syndrome polynomial and ends as the
                    // unnormalised error locator.
                    GaloisPoly tNext = quotient.multiply(t).addOrSubtract(tLast);
                    // The inner loop must leave the remainder below r's degree, or the algorithm
                    // cannot progress.
                    if (rLast.getDegree() >= r.getDegree()) {
                        StateErrors.fail("Division algorithm failed to reduce polynomial?");
                        return;
                    }
                    GaloisPoly swap = rLast;
                    rLast = r;
                    r = swap;
                    tLast = t;
                    t = tNext;
                }
                // Both results are divided by sigma's constant term so the locator has sigma(0) =
                // 1.
                int sigmaTildeAtZero = t.getCoefficient(0);
                if (sigmaTildeAtZero == 0) {
                    throw new ReedSolomonError("sigmaTilde(0) was zero");
                }
                GaloisPoly[] sigmaOmega = new GaloisPoly[2];
                int inverse = field.inverse(sigmaTildeAtZero);
                sigmaOmega[0] = t.multiplyScalar(inverse);
                sigmaOmega[1] = r.multiplyScalar(inverse);
                GaloisPoly sigma = sigmaOmega[0];
                GaloisPoly omega = sigmaOmega[1];
                int numErrors = sigma.getDegree();
                int[] errorLocations;
                // With one error sigma is 1 + X·x, so its x coefficient X is the error location
                // itself.
                if (numErrors == 1) {
                    errorLocations = new int[]{sigma.getCoefficient(1)};
                } else {
                    errorLocations = new int[numErrors];
                    int found = 0;
                    // Chien-style search: tries every nonzero element and stops after numErrors
                    // roots; root i marks location inverse(i).
                    for (int i = 1; i < field.size && found < numErrors; i++) {
                        if (sigma.evaluateAt(i) == 0) {
                            errorLocations[found] = field.inverse(i);
                            found++;
                        }
                    }
                    // Fewer roots than the locator's degree means more errors than twoS / 2 can
                    // correct.
                    if (found != numErrors) {
                        throw new ReedSolomonError("Error locator degree does not match number of roots");
                    }
                }
                int locationCount = errorLocations.length;
                int[] errorMagnitudes = new int[locationCount];
                for (int i = 0; i < locationCount; i++) {
                    // Forney's formula: magnitude = omega(Xi⁻¹) divided by the product over j ≠ i
                    // of (1 + Xj·Xi⁻¹).
                    int xiInverse = field.inverse(errorLocations[i]);
                    int denominator = 1;
                    for (int j = 0; j < locationCount; j++) {
                        if (i != j) {
                            int term = field.multiply(errorLocations[j], xiInverse);
                            // Both branches flip the low bit, giving term XOR 1, which is 1 + term
                            // in this field.
                            denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                        }
                    }
                    int magnitude = errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
                    // With a nonzero generator base the magnitude is scaled once more by Xi⁻¹.
                    if (field.generatorBase != 0) {
                        errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
                    }
                }
                while (errorIndex < errorLocations.length) {
                    int lastIndex = received.length - 1;
                    int location = errorLocations[errorIndex];
                    if (location != 0) {
                        // The last element is the degree-0 term, so a location whose log is 2 in a
                        // 10-symbol word hits index 7.
                        int position = lastIndex - field.logTable[location];
                        // A log larger than the last index points before the word's start.
                        if (position < 0) {
                            throw new ReedSolomonError("Bad error location");
                        }
                        received[position] ^= errorMagnitudes[errorIndex];
                        errorIndex++;
                        continue;
                    }
                    // A zero location has no logarithm and is handed to ArgumentErrors.fail,
                    // stopping the corrections.
                    ArgumentErrors.fail();
                    return;
                }
                return;
            }
            return;
        }
        // An empty received array is also handed to ArgumentErrors.fail.
        ArgumentErrors.fail();
    }
}
