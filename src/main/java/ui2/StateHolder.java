package ui2;

import V0.M_2;

public abstract class StateHolder {

        /**
         * One shared instance, created with false, serves every caller of getState.
         */
        private static final M_2 state = new M_2(false);

        public static final M_2 getState() {
            return state;
        }
}
