create table ejbAccounts (id varchar(32) primary key, bal double)
