package com.hp.uca.expert.event.signature;

/**
 * Signature orchestration type
 */
public enum OrchestrationType { ProblemAlarmCreatedByPD, ServiceAlarmCreatedByTSP, NetworkAlarm, TroubleTicket, AutomationEvent, RawEvent };
