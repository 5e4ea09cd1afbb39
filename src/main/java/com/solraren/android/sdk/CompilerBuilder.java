/*
 * Collects tree nodes and a flat list of tag-prefixed operands through a fixed state machine, then
 * packages both into a CompilerResult. A builder goes from ROOT to BUILDING through addNodes,
 * opens a call section with open, adds operands, references and handlers, and ends the section
 * with addCall, after which build is the only legal call. Every step checks the current state
 * first, so calls made out of order are rejected. build resets the builder to state 0 and puts it
 * back in the thread-local pool, where BuilderPool takes it out again.
 */
package com.solraren.android.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds a {@link CompilerResult} step by step. Instances are pooled per thread,
 * see {@link BuilderPool}.
 */
public final class CompilerBuilder implements CompilerStep, CompilerCallStep {

    /**
     * Holds at most one idle builder per thread: build stores the instance here, and BuilderPool
     * clears the slot when it hands it out, so two callers never share one.
     */
    public static final ThreadLocal<CompilerBuilder> pool = new ThreadLocal<>();

    // See #close documentation for an explanation of the states.

    static final int ROOT = 1;

    private static final int BUILDING = 2;

    private static final int CALL = 3;

    private static final int ARGS_HANDLER = 4;

    private static final int FALLBACK = 5;

    private static final int CLOSED = 6;

    /**
     * 0 means fresh or reset; BuilderPool requires 0 before moving to ROOT.
     */
    public int state;

    public Object root;

    public final ArrayList<CompilerNode> nodes = new ArrayList<>();

    public int depth;

    public final ArrayList<Object> operands = new ArrayList<>();

    public CompilerReference pendingCall;

    public Predicate pendingArgs;

    public Predicates.NotEqual ordering = Predicates.notEqual;

    @NonNull
    public Policies.Policy policy = Policies.defaultPolicy;

    @NonNull
    @Override
    public final CompilerBuilder setHandler(@NonNull Predicate handler) {
        // Nothing is written to operands yet; close turns the pending pair into one entry and
        // returns to CALL.
        checkState(CALL);
        pendingCall = Policies.defaultPolicy;
        pendingArgs = Objects.requireNonNull(handler);
        state = ARGS_HANDLER;
        return this;
    }

    @NonNull
    public final CompilerBuilder addOperand(@NonNull Operands.Operand operand) {
        checkState(CALL);
        // Entries are written as an int tag followed by their payload, so entry length varies: tag
        // 1 here, 3 for references, 4 and 9 from close.
        operands.add(1);
        operands.add(operand);
        state = ARGS_HANDLER;
        return this;
    }

    @NonNull
    public final CompilerBuilder open() {
        checkState(BUILDING);
        depth = 0;
        state = CALL;
        return this;
    }

    @NonNull
    public final CompilerBuilder addReference(@NonNull CompilerReference reference) {
        checkState(CALL);
        operands.add(3);
        operands.add(reference);
        // State stays CALL, so any number of references can be added in a row.
        return this;
    }

    @NonNull
    public final CompilerBuilder addCall(@NonNull CompilerReference call) {
        checkState(CALL);
        operands.add(3);
        operands.add(call);
        // Appends the same 0, false pair that close writes when leaving FALLBACK, then moves to
        // CLOSED so only build is accepted.
        operands.add(0);
        operands.add(false);
        state = CLOSED;
        return this;
    }

    public final void checkState(int expectedState) {
        Checks.check("Unexpected compiler state", state == expectedState);
    }

    @NonNull
    public final CompilerBuilder addNodes(@NonNull CompilerNode[] siblings) {
        // Accepting both ROOT and BUILDING lets addNodes be called repeatedly; nodes before a null
        // element stay added when requireNonNull throws.
        Checks.check(
            "Unexpected compiler state",
            state == ROOT || state == BUILDING
        );
        for (CompilerNode node : siblings) {
            nodes.add(Objects.requireNonNull(node));
        }
        state = BUILDING;
        return this;
    }

    @NonNull
    public final CompilerBuilder close() {
        // States:
        // - ROOT: addNodes -> BUILDING.
        // - BUILDING: addNodes -> BUILDING, open -> CALL.
        // - CALL: addOperand -> ARGS_HANDLER, setHandler -> ARGS_HANDLER, addReference -> CALL,
        //     addCall -> CLOSED.
        // - ARGS_HANDLER: close -> CALL.
        // - FALLBACK: close -> CLOSED.
        // - CLOSED: build resets the builder.
        Checks.check("Unexpected compiler state", state == ARGS_HANDLER || state == FALLBACK);

        // A pending call exists only after setHandler; after addOperand it is null, so a tag 9
        // entry with a null payload is written instead.
        if (pendingCall != null) {
            Objects.requireNonNull(pendingArgs);
            operands.add(4);
            operands.add(pendingCall);
            operands.add(pendingArgs);
            operands.add(null);
        } else {
            operands.add(9);
            operands.add(null);
        }

        // Clearing here means that whenever the builder is back in CALL or CLOSED, both pending
        // fields are null.
        pendingCall = null;
        pendingArgs = null;

        if (state == FALLBACK) {
            operands.add(0);
            operands.add(false);
            state = CLOSED;
        } else {
            state = CALL;
        }

        return this;
    }

    @NonNull
    public final CompilerResult build() {
        checkState(CLOSED);

        Object[] operandArray = operands.toArray();
        CompilerNode[] nodeArray = nodes.toArray(new CompilerNode[nodes.size()]);
        CompilerNodeGroup group;
        if (nodeArray.length == 0) {
            group = new CompilerNodeGroup(depth, new CompilerNode[0]);
        } else if (nodeArray.length == 1) {
            CompilerNode node = nodeArray[0];
            // A single group without depth is unwrapped.
            if (node instanceof CompilerNodeGroup && ((CompilerNodeGroup) node).depth == 0) {
                group = new CompilerNodeGroup(depth, ((CompilerNodeGroup) node).children);
            } else {
                group = new CompilerNodeGroup(depth, new CompilerNode[] {node});
            }
        } else {
            // Groups without depth are flattened, duplicates are dropped.
            ArrayList<CompilerNode> flattened = new ArrayList<>();
            // Example: nodes [A, G(depth 0, [B, A]), B] gives A, then B from G with A skipped,
            // then B skipped, so [A, B].
            for (CompilerNode node : nodeArray) {
                if (node instanceof CompilerNodeGroup && ((CompilerNodeGroup) node).depth == 0) {
                    for (CompilerNode child : ((CompilerNodeGroup) node).children) {
                        // contains uses equals, so equal nodes are dropped, at a cost that grows
                        // quadratically with the node count.
                        if (!flattened.contains(child)) {
                            flattened.add(child);
                        }
                    }
                } else if (!flattened.contains(node)) {
                    flattened.add(node);
                }
            }
            group = new CompilerNodeGroup(
                depth, flattened.toArray(new CompilerNode[flattened.size()]));
        }

        CompilerResult root = new CompilerResult(
            this.root,
            group,
            operandArray,
            ordering,
            0,
            0,
            policy
        );

        // pendingCall and pendingArgs need no reset: close has already cleared them on every path
        // into CLOSED.
        this.state = 0;
        this.root = null;
        this.nodes.clear();
        this.depth = 0;
        this.operands.clear();
        this.ordering = Predicates.notEqual;
        this.policy = Policies.defaultPolicy;

        // After this the caller must stop using the builder, since the next BuilderPool call on
        // this thread returns it.
        CompilerBuilder.pool.set(this);

        return root;
    }
}
