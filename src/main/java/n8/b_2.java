package n8;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Set;

/**
 * datatransport's SchedulerConfig.ConfigValue under the name the callers use (its getters are
 * package-private, so this wraps the real value built through its public builder).
 */
public final class b_2 {
    public final SchedulerConfig.ConfigValue value;

    public b_2(Long delta, Long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.value = SchedulerConfig.ConfigValue.builder()
                .setDelta(delta)
                .setMaxAllowedDelay(maxAllowedDelay)
                .setFlags(flags)
                .build();
    }
}
