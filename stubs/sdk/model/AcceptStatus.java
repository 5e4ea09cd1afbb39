// Stand-in for the evdedex messaging SDK's accept status of delivered messages (no registry serves the SDK).
package model;

/** What the consumer's side reports of the agent's messages it got. */
public enum AcceptStatus { ACCEPT, READ, ACTION, SUBMITTED, ABORTED }
