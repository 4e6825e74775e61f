// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// keeps one metric per name ("path:metric"). A metric keeps its value, and every value set or
// data point recorded is printed as "name = value".
package com.wily.introscope.agent.stat;

import com.wily.introscope.spec.metric.BadlyFormedNameException;
import com.wily.introscope.spec.metric.ConflictingTypesException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The get methods only look a metric up and return null for a name not yet made. The create
 * methods add one, or throw if it exists. The safeGet methods add or return one with no colon or
 * type check, so a name made as another kind comes back as that kind.
 */
public class DataAccumulatorFactory {
    private final Map<String, Accumulator> accumulators = new ConcurrentHashMap<>();

    private Accumulator get(String name, String kind) throws BadlyFormedNameException, ConflictingTypesException {
        if (name.indexOf(':') < 0) {
            throw new BadlyFormedNameException(name);
        }
        Accumulator accumulator = accumulators.get(name);
        if (accumulator != null && !accumulator.kind.equals(kind)) {
            throw new ConflictingTypesException(name);
        }
        return accumulator;
    }

    private synchronized Accumulator create(String name, String kind)
            throws AccumulatorAlreadyExistsException, BadlyFormedNameException, ConflictingTypesException {
        if (get(name, kind) != null) {
            throw new AccumulatorAlreadyExistsException(name);
        }
        return safeGet(name, kind);
    }

    private synchronized Accumulator safeGet(String name, String kind) {
        return accumulators.computeIfAbsent(name, n -> new Accumulator(n, kind));
    }

    public IIntegerCounterDataAccumulator getIntegerFluctuatingCounterDataAccumulator(String name)
            throws BadlyFormedNameException, ConflictingTypesException {
        return get(name, "int");
    }

    public IIntegerCounterDataAccumulator createIntegerFluctuatingCounterDataAccumulator(String name)
            throws AccumulatorAlreadyExistsException, BadlyFormedNameException, ConflictingTypesException {
        return create(name, "int");
    }

    public ILongCounterDataAccumulator getLongFluctuatingCounterDataAccumulator(String name)
            throws BadlyFormedNameException, ConflictingTypesException {
        return get(name, "long");
    }

    public ILongCounterDataAccumulator createLongFluctuatingCounterDataAccumulator(String name)
            throws AccumulatorAlreadyExistsException, BadlyFormedNameException, ConflictingTypesException {
        return create(name, "long");
    }

    public ILongCounterDataAccumulator safeGetLongFluctuatingCounterDataAccumulator(String name) {
        return safeGet(name, "long");
    }

    public IStringEveryEventDataAccumulator getStringEveryEventDataAccumulator(String name)
            throws BadlyFormedNameException, ConflictingTypesException {
        return get(name, "string");
    }

    public IStringEveryEventDataAccumulator createStringEveryEventDataAccumulator(String name)
            throws AccumulatorAlreadyExistsException, BadlyFormedNameException, ConflictingTypesException {
        return create(name, "string");
    }

    public ILongIntervalCounterDataAccumulator getLongIntervalCounterDataAccumulator(String name)
            throws BadlyFormedNameException, ConflictingTypesException {
        return get(name, "interval");
    }

    public ILongIntervalCounterDataAccumulator createLongIntervalCounterDataAccumulator(String name)
            throws AccumulatorAlreadyExistsException, BadlyFormedNameException, ConflictingTypesException {
        return create(name, "interval");
    }

    public ILongIntervalCounterDataAccumulator safeGetLongIntervalCounterDataAccumulator(String name) {
        return safeGet(name, "interval");
    }

    private static class Accumulator implements IIntegerCounterDataAccumulator, ILongCounterDataAccumulator,
            IStringEveryEventDataAccumulator, ILongIntervalCounterDataAccumulator {
        final String name;
        final String kind;
        Object value;

        Accumulator(String name, String kind) {
            this.name = name;
            this.kind = kind;
        }

        /**
         * Each recordDataPoint call simply replaces the stored value, so no per-interval counting
         * happens here and only the last point is kept.
         */
        private void set(Object value) {
            this.value = value;
            System.out.println(name + " = " + value);
        }

        public String IDataAccumulator_getMetric() { return name; }
        public void IIntegerCounterDataAccumulator_setValue(int value) { set(value); }
        public void ILongCounterDataAccumulator_setValue(long value) { set(value); }
        public void IStringEveryEventDataAccumulator_addString(String value) { set(value); }
        public void ILongAggregatingDataAccumulator_recordDataPoint(long value) { set(value); }
    }
}
