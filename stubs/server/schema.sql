-- Stand-in server's database, made for each database name on first use (see router.php).
CREATE TABLE config (vch_config TEXT PRIMARY KEY, vch_value TEXT);
CREATE TABLE user (int_user INTEGER PRIMARY KEY, vch_user TEXT, vch_pass TEXT, vch_level TEXT, vch_ket TEXT);
CREATE TABLE supcus (int_supcus INTEGER PRIMARY KEY, vch_supcus TEXT, vch_ket TEXT);
CREATE TABLE mtable (int_table INTEGER PRIMARY KEY, vch_table TEXT, vch_ket TEXT);
CREATE TABLE paymenttype (int_paymenttype INTEGER PRIMARY KEY, vch_paymenttype TEXT, vch_ket TEXT);
CREATE TABLE itemcat (int_itemcat INTEGER PRIMARY KEY, vch_itemcat TEXT, vch_ket TEXT);
CREATE TABLE item (int_item INTEGER PRIMARY KEY, vch_item TEXT, flt_price REAL, vch_code TEXT, vch_ket TEXT,
  int_itemcat INTEGER);
CREATE TABLE bill (id1_bill TEXT, id2_bill INTEGER, dtm_datetime TEXT, int_table INTEGER, int_supcus INTEGER,
  int_useractive TEXT, int_pax INTEGER, vch_ket TEXT, nota TEXT, vch_void TEXT, PRIMARY KEY (id1_bill, id2_bill));
CREATE TABLE billd (id1_billd TEXT, id2_billd INTEGER, id1_bill TEXT, id2_bill INTEGER, dtm_datetime TEXT,
  int_item INTEGER, flt_qty REAL, flt_price REAL, flt_disc REAL, flt_tax REAL, flt_service REAL, vch_order TEXT,
  vch_done TEXT, int_user INTEGER, vch_ket TEXT, PRIMARY KEY (id1_billd, id2_billd));
CREATE TABLE billpayment (int_billpayment INTEGER PRIMARY KEY, id1_bill TEXT, id2_bill INTEGER, dtm_datetime TEXT,
  int_paymenttype INTEGER, flt_payment REAL, flt_change REAL, vch_ket TEXT);

-- seed: the Administrator (password "admin", stored base64-encoded), the general customer, the
-- default table, the payment types Cash and Credit, and the shop's settings pointing at them
INSERT INTO user VALUES (1, 'admin', 'YWRtaW4=', 'Administrator', '');
INSERT INTO supcus VALUES (1, 'General', '');
INSERT INTO mtable VALUES (1, 'Default', '');
INSERT INTO paymenttype VALUES (1, 'Cash', ''), (2, 'Credit', '');
INSERT INTO config VALUES ('vch_name1', 'Sample Shop'), ('vch_name2', 'Main Street'), ('vch_city', 'Springfield'),
  ('vch_address', '1 Main Street'), ('vch_contact', '555-0100'), ('flt_disc', '0'), ('flt_tax', '10'),
  ('flt_service', '5'), ('vch_appver', '1.0'), ('int_umum', '1'), ('int_cash', '1'), ('int_credit', '2'),
  ('int_table', '1'), ('dtm_exp', '2099-12-31');
