/*
 * Fifteen location kinds used by PostFinderItem and PostFinderFilter; valueOf needs these exact
 * mixed-case spellings.
 */
package de.peldelia.postmobil.repository.fachklassen;

public enum StandortType {
	branch, mailBox, packstation, stampDispenser, cashMachine, postbank, postOfficeBox, packetShop,packetBox, packStation_packetBox, postBranchDirect, automat, statementPrinter, post247, other;
}
